package com.gardatec.android.qqplugin.activity;

import android.view.View;

class BindBankActivity$35 implements Runnable {
    final BindBankActivity activity;
    
    BindBankActivity$35(BindBankActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Hides the custom keyboard after the hideSoftInput call for the certificate field.
     */
    public void run() {
        BindBankActivity.hideSoftInput(activity, activity.mCertNumEdit);
        activity.mKeyboardView.setVisibility(View.GONE);
    }
}
