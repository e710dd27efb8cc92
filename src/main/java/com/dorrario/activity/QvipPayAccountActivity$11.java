/*
 * Shows a toast for two outcomes of a payment call: a response whose resultCode is 3, and a
 * need-login notification; any other response, including null, is ignored.
 */
package com.dorrario.activity;

import com.pay.api.APPayResponseInfo;
import com.pay.api.IAPPayCallBack;
import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayAccountActivity$11
    implements IAPPayCallBack
{
    final QvipPayAccountActivity activity;

    QvipPayAccountActivity$11(QvipPayAccountActivity activity) {
        this.activity = activity;
    }

    public void PayCallBack(APPayResponseInfo responseInfo)
    {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGiExrSNS8/gLBba7qwyRuXmX2XXcD9SJKmclIbOiS9WMCD+RD2Z5ub81cpVSTTDWonivA/P4xVL0=");
        if ((responseInfo != null) && (responseInfo.resultCode == 3)) {
            this.activity.showToastMessage(2131366530);
        }
    }

    public void PayNeedLogin()
    {
        PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi7rZ2EyfA105HlRbTLuJLIGiExrSNS8/gLBba7qwyRuXmn6kyIkElmRqc0o9vw1TnaeK8D8/jFUvQ==");
        // Always shows the same fixed toast resource, with no other state change.
        this.activity.showToastMessage(2131366524);
    }
}
