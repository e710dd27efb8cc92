/*
 * A 60-second countdown with one-second ticks that shows the remaining seconds in the countdown
 * text. When it ends, it hides the countdown and shows the code button, enabled and labelled for
 * getting the code again.
 */
package app.zalberia.ui;

import android.os.CountDownTimer;
import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

/**
 * 计数器
 */
public final class HfSmsCountDownTimer extends CountDownTimer {
	final APHFPayActivity	activity;

	public HfSmsCountDownTimer(APHFPayActivity activity) {
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		try {
			// Integer division truncates, so 59,400 ms left shows as 59.
			String text = String.valueOf(millisUntilFinished / 1000);
			APHFPayActivity.getCountDownText(this.activity).setText(text);
		} catch (NumberFormatException e) {
		} catch (Exception e) {
		}
	}

	@Override
	public final void onFinish() {
		APHFPayActivity.getCountDownLayout(this.activity).setVisibility(View.GONE);
		APHFPayActivity.getSmsCodeButton(this.activity).setVisibility(View.VISIBLE);
		APHFPayActivity.getSmsCodeButton(this.activity).setEnabled(true);
		APHFPayActivity.getSmsCodeButton(this.activity).setText("重新获取");
	}
}
