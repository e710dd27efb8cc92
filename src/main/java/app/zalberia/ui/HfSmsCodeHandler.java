/*
 * Handler that ends the SMS countdown when a message arrives: it cancels the timer, hides the
 * countdown, shows and re-enables the code button, and sets its label from the message's what
 * value.
 */
package app.zalberia.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

public final class HfSmsCodeHandler extends Handler {
	final APHFPayActivity	activity;

	public HfSmsCodeHandler(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		APHFPayActivity.getCountDownTimer(this.activity).cancel();
		APHFPayActivity.getCountDownLayout(this.activity).setVisibility(View.GONE);
		APHFPayActivity.getSmsCodeButton(this.activity).setVisibility(View.VISIBLE);
		APHFPayActivity.getSmsCodeButton(this.activity).setEnabled(true);
		// A what of 0 sets the get-code label and 1 sets the get-again label; any other value
		// keeps the button's current text.
		switch (msg.what) {
		case 0:
			APHFPayActivity.getSmsCodeButton(this.activity).setText("获取验证码");
			break;
		case 1:
			APHFPayActivity.getSmsCodeButton(this.activity).setText("重新获取");
			break;
		}
	}
}
