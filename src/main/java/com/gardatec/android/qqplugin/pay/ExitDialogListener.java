/*
 * Dialog handler for FriendPayActivity that passes result code -101 with no extras to
 * finishWithResult, then closes the activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {

    private FriendPayActivity owner;

    ExitDialogListener(FriendPayActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.finishWithResult(-101, null);
        owner.finish();
    }

}
