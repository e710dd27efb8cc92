/*
 * Editor-action handler that starts payment when Enter is pressed, the custom keyboard exists and
 * is visible, and validateInput passes.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pay.ui.payCenter.APBuyInputNumActivity;

public final class InputEditorActionListener implements TextView.OnEditorActionListener {
	final APBuyInputNumActivity activity;

public InputEditorActionListener(APBuyInputNumActivity hostActivity) {
	this.activity = hostActivity;
}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Any exception is swallowed, including the one raised when the event is null for actions
		// that have no key event.
		try {
			if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER && APBuyInputNumActivity.getKeyboard(this.activity) != null && this.activity.validateInput() && APBuyInputNumActivity.getKeyboard(this.activity).getVisibility() == View.VISIBLE) {
				APBuyInputNumActivity.prepareDoPay(this.activity);
			}
		} catch (Exception e) {
		}

		// Returning true consumes every action, so the default editor handling never runs.
		return true;
	}
}
