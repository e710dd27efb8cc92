/*
 * Drives the resend countdown. Each tick writes the whole seconds left to the countdown view, and
 * the end of the countdown shows an enabled 重新获取 button, as CodeHandler does for message 1.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

public final class ResendCountDownTimer extends CountDownTimer {
    final APHFPayActivity activity;

    public ResendCountDownTimer(APHFPayActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    public void onTick(long millisUntilFinished) {
        try {
            // Integer division drops the remainder, so 59999 ms shows 59 and anything under 1000
            // ms shows 0. Any exception from the update is swallowed and does not propagate.
            String second = String.valueOf(millisUntilFinished / 1000L);
            APHFPayActivity.getCountdownView(activity).setText(second);
        } catch (NumberFormatException e) {
        } catch (Exception e) {
        }
    }

    public void onFinish() {
        APHFPayActivity.getWaitView(activity).setVisibility(View.GONE);
        APHFPayActivity.getResendButton(activity).setVisibility(View.VISIBLE);
        APHFPayActivity.getResendButton(activity).setEnabled(true);
        APHFPayActivity.getResendButton(activity).setText("重新获取");
    }
}
