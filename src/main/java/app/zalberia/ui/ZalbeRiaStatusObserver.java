/*
 * Handles the answer to a status request: after d is called, the result code goes to c and
 * s(activity) is switched on. A value of 0 saves the merchant key, writes t(activity) as
 * SdkConfig's notice text and sends message 7 through activity.a; any other value passes the
 * result message to h, calls d again and calls i with u(activity).
 */
package app.zalberia.ui;

import com.pay.http.APBaseHttpAns;
import com.pay.ui.channel.APHFPayActivity;
import com.pay.ui.common.APUICommonMethod;

public final class ZalbeRiaStatusObserver implements AnswerCallback {
    final APHFPayActivity activity;

    public ZalbeRiaStatusObserver(APHFPayActivity aPHFPayActivity) {
        this.activity = aPHFPayActivity;
    }

    @Override
    public final void onAnswer(APBaseHttpAns ans) {
        APUICommonMethod.d();
        PayAns payAns = (PayAns) ans;
        // A null answer is ignored, though d has already run.
        if (payAns != null) {
            APHFPayActivity.c(this.activity, payAns.getResultCode());
            switch (APHFPayActivity.s(this.activity)) {
                case 0:
                    SdkConfig.getInstance().setMerchantKey(payAns.merchantKey);
                    SdkConfig.getInstance().setNoticeText(String.valueOf(APHFPayActivity.t(this.activity)));
                    this.activity.a.sendEmptyMessage(7);
                    return;
                default:
                    APHFPayActivity.h(this.activity, payAns.getResultMessage());
                    APUICommonMethod.d();
                    APHFPayActivity.i(this.activity, APHFPayActivity.u(this.activity));
                    return;
            }
        }
    }
}
