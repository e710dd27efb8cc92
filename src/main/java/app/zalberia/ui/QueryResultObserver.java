/*
 * Handles the answer to a payment-result query for an APInternalResultActivity. Every callback,
 * including stop and error, first dismisses the wait dialog, and only onFinish inspects the
 * answer, branching on the activity's pay type. A "delay" status starts the retry countdown. A
 * final success opens APResultActivity with the channel, using a slide-from-bottom animation.
 */
package app.zalberia.ui;

import com.pay.tool.APCommMethod;

import android.content.Intent;
import android.os.Bundle;

import com.pay.http.APBaseHttpAns;
import com.pay.http.IAPHttpAnsObserver;
import com.pay.ui.common.APInternalResultActivity;
import com.pay.ui.common.APResultActivity;
import com.pay.ui.common.APUICommonMethod;

public final class QueryResultObserver implements IAPHttpAnsObserver {
    final APInternalResultActivity activity;

    public QueryResultObserver(APInternalResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStop(APBaseHttpAns ans) {
        APUICommonMethod.dismissWaitDialog();
    }

    @Override
    public final void onFinish(APBaseHttpAns ans) {
        APUICommonMethod.dismissWaitDialog();
        String payStatus;
        Intent intent;
        // The pay type, compared case-insensitively, decides how the answer is read. For "hf" the
        // answer must be an HfCheckResult and its status is used directly. For "mcard" it must be
        // a QueryTask whose raw response is parsed into a status. Any other pay type does nothing
        // beyond closing the dialog.
        if (APInternalResultActivity.payTypeOf(activity).equalsIgnoreCase("hf")) {
            payStatus = ((HfCheckResult) ans).status;
            APInternalResultActivity.setStatus(activity, payStatus);
            // The status must be non-null here. Any value other than delay and failed, not only
            // success, opens the result screen.
            if (payStatus.equals("delay")) {
                APInternalResultActivity.showMessage(activity, false, "尚未查询到您的支付结果");
                APInternalResultActivity.startCountdown(activity);
            } else if (payStatus.equals("failed")) {
                // A failure shows a message flagged true and does not start the countdown.
                APInternalResultActivity.showMessage(activity, true, "支付失败");
            } else {
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("channel", APInternalResultActivity.channelOf(activity));
                intent.putExtras(bundle);
                intent.setClass(activity, APResultActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_bottom"),
                        APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_bottom"));
            }
        } else if (APInternalResultActivity.payTypeOf(activity).equalsIgnoreCase("mcard")) {
            payStatus = ((QueryTask) ans).response;
            payStatus = APInternalResultActivity.parseStatus(activity, payStatus);
            APInternalResultActivity.setStatus(activity, payStatus);
            // Unlike the hf branch, a delay here shows no message. Statuses other than delay and
            // success, including failed, change nothing except the stored status.
            if (payStatus.equals("delay")) {
                APInternalResultActivity.startCountdown(activity);
            } else if (payStatus.equals("success")) {
                intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("channel", APInternalResultActivity.channelOf(activity));
                intent.putExtras(bundle);
                intent.setClass(activity, APResultActivity.class);
                activity.startActivity(intent);
                activity.overridePendingTransition(APCommMethod.getAnimId(activity, "boss_unipay_anim_in_from_bottom"),
                        APCommMethod.getAnimId(activity, "boss_unipay_anim_out_to_bottom"));
            }
        }
    }

    @Override
    public final void onError(APBaseHttpAns ans) {
        APUICommonMethod.dismissWaitDialog();
    }
}
