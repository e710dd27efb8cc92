/*
 * Dialog button handler that calls FingerPayActivity.access$1400 on the owner and then clears its
 * finger open id, in that order.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ResetClickListener implements DialogInterface.OnClickListener {

    private FingerPayActivity owner;

    ResetClickListener(FingerPayActivity fingerPayActivity) {
        owner = fingerPayActivity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FingerPayActivity.access$1400(owner);
        owner.clearFingerOpenId();
    }
}
