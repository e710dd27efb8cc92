/*
 * Editor action listener that turns an Enter key event from a text field into a click on the
 * page's next button.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class ConfirmOnEnterListener implements TextView.OnEditorActionListener {

	private BindActivity page;

	ConfirmOnEnterListener(BindActivity page) {
		this.page = page;
	}

	@Override
	public final boolean onEditorAction(TextView target,
			int responseId, KeyEvent payload) {
		// Null events are ignored. Returning false keeps the default
		// handling.
		if (payload != null && payload.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			// performClick runs the button's own click listener, so Enter takes the same path as a
			// tap.
			this.page.nextButton.performClick();
		}
		return false;
	}
}
