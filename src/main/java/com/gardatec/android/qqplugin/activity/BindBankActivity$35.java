package com.gardatec.android.qqplugin.activity;

import android.view.View;

class BindBankActivity$35 implements Runnable {
    final BindBankActivity activity;
    
    BindBankActivity$35(BindBankActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Hides the custom keyboard after the access$2000 call for the certificate field.
     */
    public void run() {
        BindBankActivity.access$2000(activity, activity.mCertNumEdit);
        activity.mKeyboardView.setVisibility(View.GONE);
    }
}
