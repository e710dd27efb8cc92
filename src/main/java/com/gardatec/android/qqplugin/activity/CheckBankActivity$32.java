/*
 * Runnable that passes the true-name field to CheckBankActivity.access$1400, then hides the
 * activity's input panel afterwards.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

class CheckBankActivity$32 implements Runnable {
    final CheckBankActivity activity;

    CheckBankActivity$32(CheckBankActivity outer) {
        activity = outer;
    }

    public void run() {
        CheckBankActivity.access$1400(activity, activity.mTrueNameEdit);
        activity.mInputPanel.setVisibility(View.GONE);
    }
}
