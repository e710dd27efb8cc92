package com.pay.ui.common;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;

final class VerifyCodeHttpObserver implements IAPHttpAnsObserver
{

    VerifyCodeHttpObserver(APPayVerifyCodeActivity act)
    {
        this.activity = act;
    }

    private APPayVerifyCodeActivity activity;

    public final void onError(APBaseHttpAns httpAns)
    {
        // On error, the answer is not passed on to the activity.
        activity.waitDialog.dismiss();
    }

    public final void onFinish(APBaseHttpAns httpAns)
    {
        activity.waitDialog.dismiss();
        activity.handleUsedVc(httpAns);
    }

    public final void onStop(APBaseHttpAns httpAns)
    {
    }

}
