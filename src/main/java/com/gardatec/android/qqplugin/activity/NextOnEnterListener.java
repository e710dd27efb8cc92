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
		// 66 is KEYCODE_ENTER. A null event does nothing, and false lets default handling
		// continue.
		if (payload != null && payload.getKeyCode() == 66) {
			this.page.verifyButton.performClick();
		}
		return false;
	}
}
