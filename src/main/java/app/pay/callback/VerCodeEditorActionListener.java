package app.pay.callback;

import android.view.KeyEvent;
import android.widget.TextView;

import com.pay.ui.channel.APHFPayActivity;

/**
 * Enter on the verification code field acts as the next button. The action is always consumed.
 */
public final class VerCodeEditorActionListener implements TextView.OnEditorActionListener {
	final APHFPayActivity activity;

	public VerCodeEditorActionListener(APHFPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// IME action buttons deliver no key event.
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			APHFPayActivity.onNextClick(activity);
		}
		return true;
	}
}
