/*
 * Dismiss listener that ends the activity with RESULT_OK once the dialog closes. When
 * mReturnPassword is set, the password captured at construction goes back to the caller as the
 * "password" extra; otherwise the result carries no data.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

class BindBankActivity$36 implements DialogInterface.OnDismissListener {
    final BindBankActivity activity;
    private final String password;
    
    BindBankActivity$36(final BindBankActivity activity, final String password) {
        this.activity = activity;
        this.password = password;
    }
    
    public void onDismiss(final DialogInterface dialogInterface) {
        if (activity.mReturnPassword) {
            final Intent intent = new Intent();
            intent.putExtra("password", this.password);
            activity.setResult(Activity.RESULT_OK, intent);
        }
        else {
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
