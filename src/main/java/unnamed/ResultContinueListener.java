/*
 * Handles the continue button on the result screen. Depending on status, channel and pending
 * requests, it reports the result at once, opens the balance success screen, or clears the stack
 * and starts the next queued request. Follow-up submission and the continue event are recorded
 * before that choice.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.pay.account.APBalanceSaveSuccActivity;
import com.pay.ui.common.APResultActivity;

import app.pay.PayManager;

public final class ResultContinueListener implements View.OnClickListener {
    final APResultActivity activity;

    public ResultContinueListener(APResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Status 4 with a bank set, a sandbox URL set and no login reports at once and skips
        // everything below.
        if (APResultActivity.getStatus(this.activity) == 4 && !TextUtils.isEmpty(PayConfig.getInstance().getBank()) && !TextUtils.isEmpty(ReportParams.getInstance().getSandboxUrl()) && !ReportParams.getInstance().isLoggedIn()) {
            APResultActivity.callReportResult(this.activity);
            return;
        }
        if (this.activity.componentFollow != null) {
            this.activity.componentFollow.submitFollow();
        }
        // Channels 1 and 2 log the pay type as the extra; other channels log their number.
        if (APResultActivity.getChannel(this.activity) == 1 || APResultActivity.getChannel(this.activity) == 2) {
            DataReportManager.getInstance().addRecordWithExtra("sdk.succ.continue", APResultActivity.getStatus(this.activity), null, APResultActivity.getPayType(this.activity), null);
        } else {
            DataReportManager.getInstance().addRecordWithExtra("sdk.succ.continue", APResultActivity.getStatus(this.activity), null, String.valueOf(APResultActivity.getChannel(this.activity)), null);
        }
        // The report state is only updated when the amount equals the manager's payStatus;
        // channels 0, 11 and 4 pass 0 as the fifth argument, the rest -1.
        if (ReportParams.getInstance().getAmount() == PayManager.getInstance().payStatus) {
            if (APResultActivity.getChannel(this.activity) == 0 || APResultActivity.getChannel(this.activity) == 11 || APResultActivity.getChannel(this.activity) == 4) {
                PayBuyController.updateReportState(0, "", APResultActivity.getChannel(this.activity), 0, 0, "", "");
            } else {
                PayBuyController.updateReportState(0, "", APResultActivity.getChannel(this.activity), 0, -1, "", "");
            }
        }
        // Status 2 or 3 opens the balance success screen with the channel and returns without
        // clearing the stack.
        if (APResultActivity.getStatus(this.activity) == 3 || APResultActivity.getStatus(this.activity) == 2) {
            Intent intent = new Intent();
            intent.putExtra("channel", APResultActivity.getChannel(this.activity));
            intent.setClass(this.activity, APBalanceSaveSuccActivity.class);
            UiCommonMethod.startActivityWithAnim(this.activity, intent);
            return;
        }
        // The stack is cleared first. Then the result is reported if no requests remain, otherwise
        // saveAgain starts the next one.
        UiCommonMethod.clearActivitiesKeepBackground(true);
        if (PayManager.getInstance().requestStack.isEmpty()) {
            APResultActivity.callReportResult(this.activity);
        } else {
            PayManager.getInstance().saveAgain();
        }
    }
}
