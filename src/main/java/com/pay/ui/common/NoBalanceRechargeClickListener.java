/*
 * Handles the recharge button on the no-balance result screen. Unless the activity's statCode is
 * 1, it tells the card-input screen to clear its input, navigates away, and reports the jump url
 * and remaining countdown.
 */
package com.pay.ui.common;

import android.view.View;

import com.pay.ui.channel.APMCardInputActivity;

import app.pay.PaySession;
import pay.StatReporter;

final class NoBalanceRechargeClickListener implements View.OnClickListener {

    final APInternalResultActivity activity;

    NoBalanceRechargeClickListener(final APInternalResultActivity anActivity) {
        activity = anActivity;
    }

    @Override
    public void onClick(View v) {
        // A statCode of 1 makes the click do nothing, not even report.
        if (activity.statCode != 1) {
            APMCardInputActivity.needClearInput = true;
            APUICommonMethod.navigate(activity);

            // 统计
            StatReporter.getInstance().report("sdk.result.query.nobalance.recharge", activity.statCode,
                    PaySession.getInstance().getCardType(), String.valueOf(activity.jumpUrl),
                    "timeRemaining=" + activity.timeRemaining);
        }
    }
}
