package app.pay.callback;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

/**
 * Puts the get-code button back when the phone-bill screen returns to number input: the countdown
 * stops; message 0 (no code asked for yet) reads "获取验证码", 1 reads "重新获取".
 */
public final class ExitStateHandler extends Handler {
	final APHFPayActivity activity;

	public ExitStateHandler(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		APHFPayActivity.getCountDownTimer(activity).cancel();
		APHFPayActivity.getWaitVerCodeLayout(activity).setVisibility(View.GONE);
		APHFPayActivity.getVerCodeButton(activity).setVisibility(View.VISIBLE);
		APHFPayActivity.getVerCodeButton(activity).setEnabled(true);
		switch (msg.what) {
		case 0:
			APHFPayActivity.getVerCodeButton(activity).setText("获取验证码");
			break;
		case 1:
			APHFPayActivity.getVerCodeButton(activity).setText("重新获取");
			break;
		}
	}
}
