/*
 * Confirm callback that posts an InputCheckRunnable to the owner's handler, so the password check
 * runs afterwards on that handler's thread.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.dialog.OnConfirmListener;

final class InputConfirmListener implements OnConfirmListener {

    final FingerPayActivity owner;

    InputConfirmListener(FingerPayActivity fingerPayActivity) {
        owner = fingerPayActivity;
    }


    @Override
    public final void onConfirm() {
        owner.handler.post(new InputCheckRunnable(this));
    }
}
