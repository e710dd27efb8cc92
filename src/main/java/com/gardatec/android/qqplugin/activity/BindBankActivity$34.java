package com.gardatec.android.qqplugin.activity;

import android.view.View;

class BindBankActivity$34 implements Runnable {
    final BindBankActivity activity;
    
    BindBankActivity$34(BindBankActivity activity) {
        this.activity = activity;
    }
    
    /**
     * Hides the custom keyboard after the hideSoftInput call for the name field.
     */
    public void run() {
        BindBankActivity.hideSoftInput(activity, activity.mNameEdit);
        activity.mKeyboardView.setVisibility(View.GONE);
    }
}
