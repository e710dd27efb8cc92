package app.pay.callback;

import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

/** The clear icon of the verification code field. */
public final class ClearVerCodeClickListener implements View.OnClickListener {
	final APHFPayActivity activity;

	public ClearVerCodeClickListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		APHFPayActivity.getVerCodeInput(activity).setText("");
	}
}
