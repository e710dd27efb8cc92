/*
 * Enter-key listener for the input field: on an Enter key-down while the submit button is visible,
 * it submits, except that pay type 4 moves focus to the input field instead.
 */
package app.zalberia.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pay.ui.channel.APHFPayActivity;

/**
 * 监听EditText的键盘回车事件
 */
public final class HfEditorActionListener implements TextView.OnEditorActionListener {
	final APHFPayActivity	activity;

	public HfEditorActionListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		try {
			// Checking ACTION_DOWN keeps a single key press from acting twice, once on down and
			// once on up.
			if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
				if (APHFPayActivity.getSubmitButton(this.activity) != null && APHFPayActivity.getSubmitButton(this.activity).getVisibility() == View.VISIBLE) {
					if (APHFPayActivity.getPayType(this.activity) != 4) {
						APHFPayActivity.submit(this.activity);
					} else {
						APHFPayActivity.getInputEditText(this.activity).requestFocus();
					}
				}
			}
		} catch (Exception ex) {
		}
		// Returns true even when nothing was done, and any exception thrown in the checks is
		// swallowed.
		return true;
	}
}
