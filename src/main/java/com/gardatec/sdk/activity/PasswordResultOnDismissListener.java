/*
 * When the dialog is dismissed, it hands a result back to the caller and finishes
 * BindBankActivity.
 */
package com.gardatec.sdk.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class PasswordResultOnDismissListener implements DialogInterface.OnDismissListener {
    final BindBankActivity activity;
    /**
     * Password captured when the listener is created; it is returned only in password mode.
     */
    final String password;


    PasswordResultOnDismissListener(BindBankActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    public void onDismiss(DialogInterface dialog) {
        Intent intent;
        // Both branches report RESULT_OK. Only password mode attaches a password extra; otherwise
        // the data intent is null.
        if (activity.passwordMode) {
            intent = new Intent();
            intent.putExtra("password", password);
            activity.setResult(Activity.RESULT_OK, intent);
        } else {
            intent = null;
            activity.setResult(Activity.RESULT_OK, intent);
        }
        // Finishing after setResult is what delivers the result to the caller.
        activity.finish();
    }
}
