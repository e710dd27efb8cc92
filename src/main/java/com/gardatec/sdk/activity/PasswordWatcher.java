/*
 * Keeps the verify screen's confirm button in step with the password length: enabled and clickable
 * from six characters, disabled below six.
 */
package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.gardatec.android.qqplugin.activity.PassVerifyActivity;

public final class PasswordWatcher implements TextWatcher {
	final PassVerifyActivity activity;
	
	public PasswordWatcher(PassVerifyActivity activity) {
		this.activity = activity;
	}
	
	public void afterTextChanged(Editable s) {
		// While the password panel is hidden, the button state is left untouched.
		if (activity.passwordPanel.getVisibility() == View.VISIBLE) {
			if (activity.getPassword().length() > 5) {
				// The isEnabled checks make each report fire once per state change rather than on
				// every keystroke. For example, typing the sixth character reports
				// "check.psw.enable" and typing the seventh reports nothing.
				if (activity.confirmButton.isEnabled() == false) {
					activity.confirmButton.setEnabled(true);
					activity.confirmButton.setClickable(true);
					activity.reportEvent("check.psw.enable");
				}
			} else {
				if (activity.confirmButton.isEnabled() == true) {
					activity.confirmButton.setClickable(false);
					activity.confirmButton.setEnabled(false);
					activity.reportEvent("check.psw.disable");
				}
			}
		}
	}
	
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}
	
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
	
}
