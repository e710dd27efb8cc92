/*
 * Countdown for the verification-code wait. Each tick shows the whole seconds left, and on finish
 * the wait layout is hidden and the code button returns with its retry label.
 */
package com.pay.ui.channel;

import android.os.CountDownTimer;
import android.view.View;

final class HfCountDownTimer extends CountDownTimer {

    HfCountDownTimer(APHFPayActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        try {
            // Integer division truncates, so 4500 ms left shows "4" and 999 ms shows "0".
            String second = String.valueOf(millisUntilFinished / 1000L);
            activity.countdownText.setText(second);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onFinish() {
        activity.waitLayout.setVisibility(View.GONE);
        activity.codeButton.setVisibility(View.VISIBLE);
        activity.codeButton.setEnabled(true);
        activity.codeButton.setText("重新获取");
    }

    final APHFPayActivity activity;
}
