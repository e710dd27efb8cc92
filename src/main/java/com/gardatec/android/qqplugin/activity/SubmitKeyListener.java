/*
 * Editor-action listener that clicks the activity's submit button on an Enter key event; a null
 * event is ignored, and false keeps default handling.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class SubmitKeyListener implements TextView.OnEditorActionListener {
	
	private BindCardActivity activity;

	SubmitKeyListener(BindCardActivity activity) {
		this.activity = activity;
	}

	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			activity.submitButton.performClick();
		}
		return false;
	}
}
