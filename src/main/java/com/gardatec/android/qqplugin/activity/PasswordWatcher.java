/*
 * Keeps the password panel's confirm button in step with the password length as the user types,
 * reporting each enable or disable.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class PasswordWatcher implements TextWatcher {

	private PasswordPanel host;

	PasswordWatcher(PasswordPanel host) {
		this.host = host;
	}

	@Override
	public final void afterTextChanged(final Editable s) {
		// While the password view is hidden, the button state is left as it is.
		if (this.host.passwordView.getVisibility() == View.VISIBLE) {
			// More than five characters, so six or more, enable the button; five or fewer disable
			// it.
			if (this.host.getPasswordText().length() > 5) {
				// Checking the current state first means a report is sent only when the state
				// actually flips, not on every keystroke.
				if (!this.host.confirmButton.isEnabled()) {
					TenpayReporter.addReport(this.host.reportKey, this.host.reportType, "cash.pwd.enable", "", "", this.host.reportTag, 2, "", this.host.resultReceiver);
					this.host.confirmButton.setEnabled(true);
					this.host.confirmButton.setClickable(true);
				}
			} else if (this.host.confirmButton.isEnabled()) {
				TenpayReporter.addReport(this.host.reportKey, this.host.reportType, "cash.pwd.disable", "", "", this.host.reportTag, 2, "", this.host.resultReceiver);
				this.host.confirmButton.setClickable(false);
				this.host.confirmButton.setEnabled(false);
			}
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}

	@Override
	public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
	}
}
