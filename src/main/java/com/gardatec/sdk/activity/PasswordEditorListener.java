/*
 * Editor listener for the verify screen's password field: on Enter, clicks confirm only when more
 * than five characters are entered.
 */
package com.gardatec.sdk.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import com.gardatec.android.qqplugin.activity.PassVerifyActivity;

public final class PasswordEditorListener implements TextView.OnEditorActionListener {
	final PassVerifyActivity activity;
	
	public PasswordEditorListener(PassVerifyActivity activity) {
		this.activity = activity;
	}
	
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// 屏蔽回车监听
		if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (activity.getPassword().length() > 5) {
				activity.confirmButton.performClick();
			}
			// Enter is consumed even when the password is too short; any other action returns
			// false for default handling.
			return true;
		}
		return false;
	}
	
}
