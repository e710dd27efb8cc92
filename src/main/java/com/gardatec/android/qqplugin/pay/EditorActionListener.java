/*
 * Handles the Enter key in the password field: with six or more characters it clicks the confirm
 * button.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener implements TextView.OnEditorActionListener {
	private BindBaseActivity page;

	EditorActionListener(BindBaseActivity parent) {
		page = parent;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean flag = false;
		// soft keyboard actions may arrive without a key event
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (page.getPassword().length() > 5) {
				page.confirmButton.performClick();
			}
			// Any Enter event is reported as handled, even when the password is too short and no
			// click happens.
			flag = true;
		}
		return flag;
	}
}
