/*
 * Submit button handler that calls the activity's submit, the same call Enter makes when the pay
 * type is not 4.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

/**
 * 提交
 */
public final class HfSubmitClickListener implements View.OnClickListener {
	final APHFPayActivity	activity;

	public HfSubmitClickListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 提交
		APHFPayActivity.submit(this.activity);
	}
}
