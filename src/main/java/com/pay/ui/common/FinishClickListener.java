package com.pay.ui.common;

import android.view.View;

/**
 * Closes the verify-code activity without setting a result here.
 */
final class FinishClickListener implements View.OnClickListener
{

    FinishClickListener(APPayVerifyCodeActivity act)
    {
        this.activity = act;
    }

    private APPayVerifyCodeActivity activity;

    public final void onClick(View v)
    {
        activity.finish();
    }

}
