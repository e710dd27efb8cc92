/*
 * Empties the input field by setting its text to an empty string, which also triggers any text
 * watchers on that field.
 */
package app.zalberia.ui;

import android.view.View;

import com.pay.ui.channel.APHFPayActivity;

/**
 * 清空输入框
 */
public final class HfClearInputClickListener implements View.OnClickListener {
	final APHFPayActivity	activity;

	public HfClearInputClickListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 清空输入框
		APHFPayActivity.getInputEditText(this.activity).setText("");
	}
}
