/*
 * Click handler for the get-code button that asks the activity to request an SMS verification
 * code.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

public final class HfGetCodeClickListener implements View.OnClickListener {
	final APHFPayActivity	activity;

	public HfGetCodeClickListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		APHFPayActivity.requestSmsCode(this.activity);
	}
}
