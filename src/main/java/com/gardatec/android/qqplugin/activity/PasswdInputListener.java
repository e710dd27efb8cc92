/*
 * Enables the first-panel next button while the password input holds more than five characters
 * after trimming, and disables it otherwise; unlike ButtonEnableWatcher it sends no reports and
 * ignores panel visibility.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.control.OnPasswdInputListener;

final class PasswdInputListener implements OnPasswdInputListener {
	
	private BindCardActivity activity;

	PasswdInputListener(BindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPasswordChanged() {
		// Six characters enable the button and five disable it.
		if (activity.passwdInput.getInputText().toString().trim().length() > 5) {
			activity.nextOneButton.setClickable(true);
			activity.nextOneButton.setEnabled(true);
		} else {
			activity.nextOneButton.setClickable(false);
			activity.nextOneButton.setEnabled(false);
		}
	}
}
