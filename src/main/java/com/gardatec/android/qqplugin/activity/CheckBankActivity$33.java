/*
 * Runnable that passes the other-certificate field to CheckBankActivity.access$1400, then hides
 * the activity's input panel afterwards.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

class CheckBankActivity$33 implements Runnable {
    final CheckBankActivity activity;

    CheckBankActivity$33(CheckBankActivity outer) {
        activity = outer;
    }

    public void run() {
        CheckBankActivity.access$1400(activity, activity.mOtherCertEdit);
        activity.mInputPanel.setVisibility(View.GONE);
    }
}
