/*
 * Editor-action listener that returns false, so the view's default handling of the action still
 * runs.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.KeyEvent;
import android.widget.TextView;

final class EditorActionListener2 implements TextView.OnEditorActionListener {
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (event != null) {
			event.getKeyCode();
		}
		return false;
	}
}
