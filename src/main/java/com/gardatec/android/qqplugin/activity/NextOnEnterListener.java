package com.gardatec.android.qqplugin.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class NextOnEnterListener implements TextView.OnEditorActionListener {

	private BindActivity page;

	NextOnEnterListener(BindActivity page) {
		this.page = page;
	}

	@Override
	public final boolean onEditorAction(TextView target,
			int responseId, KeyEvent payload) {
		// A null event does nothing, and false lets default handling
		// continue.
		if (payload != null && payload.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			this.page.verifyButton.performClick();
		}
		return false;
	}
}
