/*
 * Listens for editor actions on the card-input screen and submits the form when Enter arrives
 * while the custom keyboard is visible.
 */
package app.zalberia.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pay.ui.channel.APMCardInputActivity;

/**
 * 键盘编辑器事件
 */
public final class CardInputEditorActionListener implements TextView.OnEditorActionListener {
	final APMCardInputActivity	activity;

	public CardInputEditorActionListener(APMCardInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		try {
			// Submits only if the keyboard exists and is VISIBLE; any exception thrown by these
			// checks is swallowed.
			if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && APMCardInputActivity.getKeyboard(this.activity) != null
					&& APMCardInputActivity.getKeyboard(this.activity).getVisibility() == View.VISIBLE) {
				this.activity.submit();
			}
		} catch (Exception ex) {
		}
		// Reports the action as handled in every case, so the editor's default Enter handling
		// never runs.
		return true;
	}
}
