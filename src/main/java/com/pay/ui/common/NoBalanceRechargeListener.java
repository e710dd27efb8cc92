/*
 * Handles the recharge button shown when the balance is too low: outside channel 1 it flags the
 * card input screen to recharge again, closes the result screen, and records a report.
 */
package com.pay.ui.common;

import android.view.View;

import com.pay.ui.channel.APMCardInputActivity;

import unnamed.ReportParams;
import com.pay.tool.APDataReportManager;

final class NoBalanceRechargeListener implements View.OnClickListener {

    final APInternalResultActivity activity;

    NoBalanceRechargeListener(APInternalResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When channel is 1 the click does nothing at all.
        if(activity.channel != 1) {
            // The static flag is set before the activity closes.
            APMCardInputActivity.rechargeAgain = true;
            APUICommonMethod.closeActivity(activity);
            // The report carries the channel, prepay id, recharge amount as text, and the
            // remaining time as "timeRemaining=<n>".
            APDataReportManager.getInstance().insertData("sdk.result.query.nobalance.recharge", activity.channel, ReportParams.getInstance().getPrepayId(), String.valueOf(activity.rechargeAmount), "timeRemaining=" + activity.timeRemaining);
        }
    }
}
