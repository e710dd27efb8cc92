/*
 * Returns false for every editor action, so the TextView's default handling still runs; reading
 * the key code has no effect on the result.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class WithdrawActivity$6 implements TextView.OnEditorActionListener {
	final WithdrawActivity activity;

	WithdrawActivity$6(WithdrawActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
		if (keyEvent != null) {
			keyEvent.getKeyCode();
		}
		return false;
	}
}
