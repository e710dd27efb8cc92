/*
 * Recharge button on the internal result screen: it sets the shared needClearInput flag, closes
 * the activity, and records a recharge event with the amount, prepay id, channel and remaining
 * seconds.
 */
package unnamed;

import android.view.View;

import com.pay.ui.channel.APMCardInputActivity;
import com.pay.ui.common.APInternalResultActivity;

public final class RechargeClickListener implements View.OnClickListener {
    final APInternalResultActivity activity;
    
    public RechargeClickListener(APInternalResultActivity activity) {
        this.activity = activity;
    }
    
    public void onClick(View v) {
        // With pay kind 1 (the kind the report carries), the button does nothing.
        if (APInternalResultActivity.getAmount(activity) == 1) {
            return;
        }
        
        APMCardInputActivity.needClearInput = true;
        UiCommonMethod.closeActivity(activity);
        // The channel is passed as text through String.valueOf, and the remaining time as
        // timeRemaining=<seconds>.
        DataReportManager.getInstance().addRecordWithExtra("sdk.result.query.nobalance.recharge", APInternalResultActivity.getAmount(activity), ReportParams.getInstance().getPrepayId(), String.valueOf(APInternalResultActivity.getChannel(activity)), "timeRemaining=" + APInternalResultActivity.getTimeRemaining(activity));
    }
}
