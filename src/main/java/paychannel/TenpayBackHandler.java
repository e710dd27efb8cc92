/*
 * Decides what the tenpayBack action does: end the payment with result 2, reopen a buy screen, or
 * stay where it is. Every call first clears the temp value in the PayDataStore singleton. Without
 * a recorded previous activity, the payment simply ends. With a "bank" pay type, the previous
 * activity is handled first; this step returns early when that activity is AndroidPay or the
 * current activity is finishing. Otherwise the express channel and the current activity decide,
 * and the previous activity's name picks the screen to open.
 */
package paychannel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.common.APUICommonMethod;

/**
 * APCallTenpay 中 tenpayBack 的回调处理类。
 */
final class TenpayBackHandler implements PayCallback {

    final PayFlow flow;

    final Bundle extras;

    TenpayBackHandler(PayFlow payFlow, Bundle bundle) {
        flow = payFlow;
        extras = bundle;
    }

    @Override
    public final void callback(Object... args) {
        ActivityRef activityRef = flow.activityRef;

        // The temp value is cleared before anything is read, so it is reset on every path,
        // including the early returns.
        PayDataStore.getInstance().setTempValue("");
        String preActivity = PayDataStore.getInstance().getPreActivity();
        PayLogger.info("APCallTenpay", "tenpayBack() preActivity = " + preActivity);
        // A null or empty previous activity goes to the final else and ends payment, since there
        // is no screen to return to.
        if (!TextUtils.isEmpty(preActivity)) {
            String payType = PayDataStore.getInstance().getPayType();
            if (!TextUtils.isEmpty(payType) && payType.equals("bank")) {

                // The AndroidPay return and a finishing activity's step return, so the
                // express-channel step below is skipped for them.
                if (preActivity.equals("AndroidPay")) {
                    APUICommonMethod.exitPay();
                    PayUiUtil.showPayResult(2, "");
                    return;
                } else {
                    // Only a finishing activity makes the bank step reopen a screen. A live
                    // activity falls through to the express-channel step instead.
                    if (((Activity) activityRef.ref.get()).isFinishing()) {
                        // "APBuyListNumActivity" and "APBuyInputNumActivity" start the payCenter
                        // activity of that name. "APSaveAccountActivity" starts nothing. Any other
                        // name ends payment.
                        if (preActivity.equals("APBuyListNumActivity")) {
                            Intent intent = new Intent();
                            intent.setClass(activityRef.ref.get(), com.pay.ui.payCenter.APBuyListNumActivity.class);
                            activityRef.ref.get().startActivity(intent);
                        } else if (preActivity.equals("APBuyInputNumActivity")) {
                            Intent intent = new Intent();
                            intent.setClass(activityRef.ref.get(), com.pay.ui.payCenter.APBuyInputNumActivity.class);
                            activityRef.ref.get().startActivity(intent);
                        } else if (preActivity.equals("APSaveAccountActivity")) {
                            // do nothing
                        } else {
                            APUICommonMethod.exitPay();
                            PayUiUtil.showPayResult(2, "");
                        }
                        return;
                    }
                }
            } 
            // This also runs after the bank step when the activity is not finishing; a bank step
            // that acted has returned, so one call acts in one place.
            String expressChannel = PayDataStore.getInstance().expressChannel;
            PayLogger.info("APCallTenpay", "tenpayBack() expressChannel= " + expressChannel);
            // An empty, "qdqb" or "qbqd" express channel leaves the screen as is. "bank", "cft",
            // "kj" and "qpay" are routed by the previous activity. Any other value ends payment.
            if (TextUtils.isEmpty(expressChannel)) {
                // do nothing
            } else {
                if (expressChannel.equals("qdqb")) {
                    // do nothing
                } else if (expressChannel.equals("qbqd")) {
                    // do nothing
                } else if (expressChannel.equals("bank") || expressChannel.equals("cft")
                        || expressChannel.equals("kj") || expressChannel.equals("qpay")) {

                    Activity fromActivity = (Activity) activityRef.ref.get();
                    PayLogger.info("APCallTenpay", "tenpayBack() fromActivity= " + fromActivity);
                    // On the channel list nothing happens. Example: with channel "kj", previous
                    // activity "APBuyInputNumActivity" and a current activity that is not the
                    // channel list, APBuyInputNumActivity is started.
                    if (fromActivity != null && fromActivity instanceof APChannelActivity) {
                        // do nothing
                    } else {
                        // This "AndroidPay" branch is reached only when the pay type is not
                        // "bank", because the bank case with AndroidPay has already returned.
                        if (preActivity.equals("AndroidPay")) {
                            APUICommonMethod.exitPay();
                            PayUiUtil.showPayResult(2, "");
                        } else if (preActivity.equals("APBuyListNumActivity")) {
                            Intent intent = new Intent();
                            intent.setClass(activityRef.ref.get(), com.pay.ui.payCenter.APBuyListNumActivity.class);
                            activityRef.ref.get().startActivity(intent);
                        } else if (preActivity.equals("APBuyInputNumActivity")) {
                            Intent intent = new Intent();
                            intent.setClass(activityRef.ref.get(), com.pay.ui.payCenter.APBuyInputNumActivity.class);
                            activityRef.ref.get().startActivity(intent);
                        } else if (preActivity.equals("APSaveAccountActivity")) {
                            // do nothing
                        } else if (preActivity.equals("APOpenServiceWebActivity")) {
                            // "APOpenServiceWebActivity" only logs and starts nothing. Unlike the
                            // final else, it does not end payment.
                            PayLogger.debug("APCallTenpay", "tenpayBack() FROM_MYMONTHLIST");
                        } else {
                            APUICommonMethod.exitPay();
                            PayUiUtil.showPayResult(2, "");
                        }
                    }
                } else {
                    // An express channel outside the listed values ends payment.
                    APUICommonMethod.exitPay();
                    PayUiUtil.showPayResult(2, "");
                }

            }
        } else {
            APUICommonMethod.exitPay();
            PayUiUtil.showPayResult(2, "");
        }
    }
}
