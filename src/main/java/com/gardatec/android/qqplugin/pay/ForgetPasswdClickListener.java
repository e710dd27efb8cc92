/*
 * Dialog button listener that closes the password-error dialog and opens the reset screen through
 * NoPassVerifyActivity.openForgetPasswd.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ForgetPasswdClickListener implements DialogInterface.OnClickListener {
    private NoPassVerifyActivity activity;

    ForgetPasswdClickListener(NoPassVerifyActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.openForgetPasswd();
    }
}
