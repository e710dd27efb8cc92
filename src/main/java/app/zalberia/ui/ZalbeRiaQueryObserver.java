/*
 * Receives the answer to a query request for the pay activity and steers the activity by the
 * returned state. onStop and onError both call d and show the toast "网络错误，请稍后再试" (network error,
 * try again later). onFinish reads an HfHttpResult: on result code 0 it passes queryState to a,
 * copies p(activity) into SdkConfig.updateType, then calls q when p is 0 or r when p is 1. Any
 * other code resets updateType to 0 and calls q.
 */
package app.zalberia.ui;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.channel.APHFPayActivity;
import com.pay.ui.common.APUICommonMethod;

public final class ZalbeRiaQueryObserver implements IAPHttpAnsObserver {
    final APHFPayActivity activity;

    public ZalbeRiaQueryObserver(APHFPayActivity aPHFPayActivity) {
        this.activity = aPHFPayActivity;
    }

    @Override
    public final void onStop(APBaseHttpAns ans) {
        APUICommonMethod.d();
        APUICommonMethod.showToastAlert(this.activity, "网络错误，请稍后再试", "", true);
    }

    @Override
    public final void onFinish(APBaseHttpAns ans) {
        // A null answer is ignored; an answer of another type throws ClassCastException.
        HfHttpResult result = (HfHttpResult) ans;
        if (result != null) {
            switch (result.getResultCode()) {
                case 0:
                    APHFPayActivity.a(this.activity, result.queryState);
                    SdkConfig.getInstance().updateType = APHFPayActivity.p(this.activity);
                    // Only when g is 4 and p is 1 are queryInfo, a notice flag of 1 when
                    // getNoticeText is "1" and 0 otherwise, and queryValue as a string passed to
                    // the activity.
                    if (this.activity.g == 4 && APHFPayActivity.p(this.activity) == 1) {
                        APHFPayActivity.a(this.activity, result.queryInfo);
                        if ("1".equals(SdkConfig.getInstance().getNoticeText())) {
                            APHFPayActivity.b(this.activity, 1);
                        } else {
                            APHFPayActivity.b(this.activity, 0);
                        }
                        APHFPayActivity.b(this.activity, String.valueOf(result.queryValue));
                    }
                    if (APHFPayActivity.p(this.activity) == 0) {
                        APHFPayActivity.q(this.activity);
                        return;
                    } else if (APHFPayActivity.p(this.activity) == 1) {
                        APHFPayActivity.r(this.activity);
                        return;
                    } else {
                        // A p other than 0 or 1 leads to no further call.
                        return;
                    }
                default:
                    result.getResultMessage();
                    APUICommonMethod.d();
                    SdkConfig.getInstance().updateType = 0;
                    APHFPayActivity.q(this.activity);
                    return;
            }
        }
    }

    @Override
    public final void onError(APBaseHttpAns ans) {
        APUICommonMethod.d();
        APUICommonMethod.showToastAlert(this.activity, "网络错误，请稍后再试", "", true);
    }
}
