/*
 * Editor-action listener that turns an Enter key event into a click on the activity's first-panel
 * next button.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class ConfirmKeyListener implements TextView.OnEditorActionListener {
	
	private BindCardActivity activity;

	ConfirmKeyListener(BindCardActivity activity) {
		this.activity = activity;
	}

	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// IME actions can arrive with a null event, so only a real Enter key triggers the click;
		// returning false leaves the default editor handling in place.
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			activity.nextOneButton.performClick();
		}
		return false;
	}
}
