package app.pay.callback;

import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

/** The get-code button: asks for a verification code SMS and starts the wait. */
public final class GetVerCodeClickListener implements View.OnClickListener {
	final APHFPayActivity activity;

	public GetVerCodeClickListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		APHFPayActivity.requestVerCode(activity);
	}
}
