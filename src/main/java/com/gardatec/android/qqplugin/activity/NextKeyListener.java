/*
 * Editor-action listener that clicks the second panel's next button on an Enter key event; a null
 * event, as IME actions can send, is ignored, and false keeps default handling.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class NextKeyListener implements TextView.OnEditorActionListener {
	
	private BindCardActivity activity;

	NextKeyListener(BindCardActivity activity) {
		this.activity = activity;
	}

	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			activity.nextTwoButton.performClick();
		}
		return false;
	}
}
