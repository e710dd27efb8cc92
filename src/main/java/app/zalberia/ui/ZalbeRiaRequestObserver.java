/*
 * Handles the answer to a pay request for the pay activity, choosing between an in-app result and
 * an H5 page. With an empty h5Url the result code goes to c and s(activity) is switched on: 0
 * passes orderId, mobile, amount, productName, token, flag and tips to the activity and the
 * merchant key to SdkConfig, while any other value passes the error message to h. With an h5Url
 * the merchant key is saved, "正在查询" (querying) is shown and APHFH5Activity is started with that
 * URL.
 */
package app.zalberia.ui;

import android.content.Intent;
import android.text.TextUtils;

import com.pay.http.APBaseHttpAns;
import com.pay.ui.channel.APHFH5Activity;
import com.pay.ui.channel.APHFPayActivity;
import com.pay.ui.common.APUICommonMethod;

public final class ZalbeRiaRequestObserver implements AnswerCallback {
    final APHFPayActivity activity;

    public ZalbeRiaRequestObserver(APHFPayActivity aPHFPayActivity) {
        this.activity = aPHFPayActivity;
    }

    @Override
    public final void onAnswer(APBaseHttpAns ans) {
        APUICommonMethod.d();
        PayAns payAns = (PayAns) ans;
        if (payAns != null) {
            String h5Url = payAns.h5Url;
            PayLog.debug("APHFPayActivity", "zalbeRia h5Url = " + h5Url);
            if (TextUtils.isEmpty(h5Url)) {
                APHFPayActivity.c(this.activity, payAns.getResultCode());
                switch (APHFPayActivity.s(this.activity)) {
                    case 0:
                        APHFPayActivity.c(this.activity, payAns.orderId);
                        APHFPayActivity.d(this.activity, payAns.mobile);
                        APHFPayActivity.e(this.activity, payAns.amount);
                        APHFPayActivity.f(this.activity, payAns.productName);
                        SdkConfig.getInstance().setMerchantKey(payAns.merchantKey);
                        APHFPayActivity.g(this.activity, payAns.token);
                        APHFPayActivity.b(this.activity, payAns.flag);
                        APHFPayActivity.a(this.activity, payAns.tips);
                        if ("1".equals(SdkConfig.getInstance().getNoticeText())) {
                            APHFPayActivity.b(this.activity, 1);
                        } else {
                            APHFPayActivity.b(this.activity, 0);
                        }
                        // Message 1 goes out through activity.a on both branches; only what was
                        // passed to the activity before it differs.
                        this.activity.a.sendEmptyMessage(1);
                        return;
                    default:
                        APHFPayActivity.h(this.activity, payAns.getErrorMessage());
                        this.activity.a.sendEmptyMessage(1);
                        return;
                }
            }
            SdkConfig.getInstance().setMerchantKey(payAns.merchantKey);
            APUICommonMethod.c(this.activity, "正在查询");
            Intent intent = new Intent(this.activity, APHFH5Activity.class);
            intent.putExtra("url", h5Url);
            // The H5 page's result returns to the pay activity's onActivityResult under request
            // code 3001.
            this.activity.startActivityForResult(intent, 3001);
        }
    }
}
