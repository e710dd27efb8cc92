package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the plain password field: confirm is enabled once at least 6 characters are typed.
 */
class FingerPaySettingActivity$PlainPasswordWatcher implements TextWatcher {
	final FingerPaySettingActivity activity;

	FingerPaySettingActivity$PlainPasswordWatcher(FingerPaySettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.confirmButton.setEnabled(s.length() >= 6);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
