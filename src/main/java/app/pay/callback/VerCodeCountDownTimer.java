package app.pay.callback;

import android.os.CountDownTimer;
import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

/**
 * The phone-bill screen's 60 second wait after a verification code was asked for: the seconds
 * left show in the wait text; at the end the get-code button comes back as "重新获取".
 */
public final class VerCodeCountDownTimer extends CountDownTimer {
	final APHFPayActivity activity;

	public VerCodeCountDownTimer(APHFPayActivity activity) {
		super(60000, 1000);
		this.activity = activity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		APHFPayActivity.getWaitTimeView(activity).setText(String.valueOf(millisUntilFinished / 1000));
	}

	@Override
	public final void onFinish() {
		APHFPayActivity.getWaitVerCodeLayout(activity).setVisibility(View.GONE);
		APHFPayActivity.getVerCodeButton(activity).setVisibility(View.VISIBLE);
		APHFPayActivity.getVerCodeButton(activity).setEnabled(true);
		APHFPayActivity.getVerCodeButton(activity).setText("重新获取");
	}
}
