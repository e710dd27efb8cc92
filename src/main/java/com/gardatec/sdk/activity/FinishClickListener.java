/*
 * Dialog button handler that finishes BindBankActivity on any button without setting a result
 * first.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
    final BindBankActivity activity;
    FinishClickListener(BindBankActivity activity) {
        this.activity = activity;
    }
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

}
