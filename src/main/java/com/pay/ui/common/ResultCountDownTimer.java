/*
 * Drives the waiting countdown on APInternalResultActivity. Each tick stores the whole seconds
 * left, shows them, and polls the status on every tenth second. When time runs out, it stops the
 * loading animation and shows the timeout state.
 */
package com.pay.ui.common;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.dorrario.qres.MR;

final class ResultCountDownTimer extends CountDownTimer {

    final APInternalResultActivity activity;

    ResultCountDownTimer(APInternalResultActivity anActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = anActivity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates before rounding, so e.g. 29,999 ms gives 29 seconds.
        activity.timeRemaining = Math.round(millisUntilFinished / 1000L);

        // 显示剩余时间
        if (activity.countdownView == null) {
            // The view is looked up once on the first tick and cached on the activity.
            activity.countdownView = (TextView) activity.findViewById(MR.id.countdown_time);
        }
        activity.countdownView.setText(String.valueOf(activity.timeRemaining));

        // 每10秒查询一次
        if (activity.timeRemaining > 0 && (activity.timeRemaining % 10) == 0) {
            activity.queryStatus();
        }
    }

    @Override
    public void onFinish() {
        activity.loadingView.clearAnimation();
        activity.showTimeout();
    }
}
