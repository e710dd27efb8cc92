/*
 * Decides what the clickBack action does: it either ends the payment, showing result 2, or opens
 * the channel list screen. Every call first clears the temp value in the PayDataStore singleton.
 * It then reads the pay type, the previous activity and the express channel from that store, in
 * that order. The activity it starts from, and the one it tests, comes from the flow's
 * ActivityRef.
 */
package paychannel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pay.ui.channel.APChannelActivity;
import com.pay.ui.common.APUICommonMethod;

/**
 * APCallTenpay 中 clickBack 的回调处理类。
 */
final class ClickBackHandler implements PayCallback {

    final PayFlow flow;

    final Bundle extras;

    ClickBackHandler(PayFlow payFlow, Bundle bundle) {
        flow = payFlow;
        extras = bundle;
    }

    @Override
    public final void callback(Object... args) {
        ActivityRef activityRef = flow.activityRef;

        // The temp value is cleared before any branch, so it is reset on every path, including the
        // early return below.
        PayDataStore.getInstance().setTempValue("");
        String payType = PayDataStore.getInstance().getPayType();
        // A "bank" pay type wins over everything else: the previous activity and express channel
        // are never read in that case. The isEmpty test also guards against a null pay type before
        // equals is called.
        if (!TextUtils.isEmpty(payType) && payType.equals("bank")) {
            APUICommonMethod.exitPay();
            PayUiUtil.showPayResult(2, "");
        } else {
            String preActivity = PayDataStore.getInstance().getPreActivity();

            PayLogger.info("APCallTenpay", "clickBack() preActivity = " + preActivity);
            // With no previous screen, fall back to the channel list and skip the express-channel
            // check below.
            if (TextUtils.isEmpty(preActivity)) {
                PayLogger.warn("APCallTenpay", "tenpayMore preActivity == null");

                Intent intent = new Intent();
                // Starts APChannelActivity from the current activity. It then sets a
                // slide-in-from-right and slide-out-to-left transition, looking up both animation
                // ids by resource name.
                intent.setClass(activityRef.ref.get(), com.pay.ui.channel.APChannelActivity.class);
                activityRef.ref.get().startActivity(intent);
                ((Activity) activityRef.ref.get()).overridePendingTransition(
                        PayUiUtil.getResId(activityRef.ref.get(), "boss_unipay_anim_in_from_right"),
                        PayUiUtil.getResId(activityRef.ref.get(), "boss_unipay_anim_out_to_left"));
                return;
            }

            String expressChannel = PayDataStore.getInstance().expressChannel;
            PayLogger.info("APCallTenpay", "clickBack() expressChannel = " + expressChannel);
            // An empty, "qdqb" or "qbqd" express channel leaves the current screen as is. "bank",
            // "cft", "kj" or "qpay" lead to the channel list. Any other non-empty value ends
            // payment.
            if (TextUtils.isEmpty(expressChannel)) {
                // do nothing
            } else if (expressChannel.equals("qdqb")) {
                // do nothing
            } else if (expressChannel.equals("qbqd")) {
                // do nothing
            } else if (expressChannel.equals("bank") || expressChannel.equals("cft")
                    || expressChannel.equals("kj") || expressChannel.equals("qpay")) {

                Activity fromActivity = (Activity) activityRef.ref.get();
                // If the current activity already is the channel list, nothing is started.
                // Otherwise a new APChannelActivity is opened with the same transition as above.
                if (fromActivity != null && fromActivity instanceof APChannelActivity) {
                    // do nothing
                } else {
                    Intent intent = new Intent();
                    intent.setClass(activityRef.ref.get(), com.pay.ui.channel.APChannelActivity.class);
                    activityRef.ref.get().startActivity(intent);
                    ((Activity) activityRef.ref.get()).overridePendingTransition(
                            PayUiUtil.getResId(activityRef.ref.get(), "boss_unipay_anim_in_from_right"),
                            PayUiUtil.getResId(activityRef.ref.get(), "boss_unipay_anim_out_to_left"));
                }

            } else {
                // An unlisted express channel ends payment the same way as a "bank" pay type.
                APUICommonMethod.exitPay();
                PayUiUtil.showPayResult(2, "");
            }
        }

    }

}
