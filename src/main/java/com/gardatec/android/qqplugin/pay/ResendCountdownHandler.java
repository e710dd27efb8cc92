/*
 * Handler that updates the resend button once per message, counting down through the static
 * RealNameActivity.countdownSeconds. While the count is positive, the button shows the seconds
 * left and stays disabled. At zero it is re-enabled, the countdown timer is cancelled and the
 * counter is reset.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.R;

final class ResendCountdownHandler extends Handler{
    private RealNameActivity activity;
    ResendCountdownHandler(RealNameActivity activity) {
        this.activity = activity;
    }
	
    @Override
    public void handleMessage(Message msg)
    {
        String s = activity.getString(R.string.qb_tenpay_resend_text);
        // The counter drops before it is shown, so starting from 59 the first message displays
        // "(58)".
        RealNameActivity.countdownSeconds--;
        if(RealNameActivity.countdownSeconds > 0) {
            StringBuilder sb1 = new StringBuilder();
            sb1.append(s).append("(").append(RealNameActivity.countdownSeconds).append(")");
            s = sb1.toString();
            activity.resendButton.setClickable(false);
            activity.resendButton.setEnabled(false);
        } else {
            activity.resendButton.setClickable(true);
            activity.resendButton.setEnabled(true);
            activity.countdownTimer.cancel();
            RealNameActivity.countdownSeconds = 59;
        }
        activity.resendButton.setText(s);
    }
}
