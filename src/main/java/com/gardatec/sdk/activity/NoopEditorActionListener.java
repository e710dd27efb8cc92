/*
 * Editor action listener that never consumes an action: it always returns false, so the text
 * view's default handling runs.
 */
package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.widget.TextView;

final class NoopEditorActionListener implements TextView.OnEditorActionListener {
	NoopEditorActionListener(DepositStartActivity act) {
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		if (event != null) {
			event.getKeyCode();
		}
		return false;
	}
}
