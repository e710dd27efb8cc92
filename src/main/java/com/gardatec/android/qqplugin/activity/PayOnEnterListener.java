/*
 * Editor action listener that turns an Enter key event from a text field into a click on the
 * page's confirm button.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class PayOnEnterListener implements TextView.OnEditorActionListener {

	private BindActivity page;

	PayOnEnterListener(BindActivity page) {
		this.page = page;
	}

	@Override
	public final boolean onEditorAction(TextView target,
			int responseId, KeyEvent payload) {
		// IME action buttons usually pass a null event, which is ignored; returning false leaves
		// default handling on.
		if (payload != null && payload.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			this.page.confirmButton.performClick();
		}
		return false;
	}
}
