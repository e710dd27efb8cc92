package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Enables nextButton once the trimmed input has six or more characters. This only happens while
 * pageContainer is visible.
 */
final class PasswordTextWatcher implements TextWatcher {
	private PasswordInputActivity activity;

	PasswordTextWatcher(final PasswordInputActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(final Editable editable) {
		if (this.activity.pageContainer.getVisibility() == View.VISIBLE) {
			if (this.activity.inputField.getText().toString().trim().length() > 5) {
				// Reports only when the enabled state actually flips, and never in autoJumpMode.
				if ((!this.activity.nextButton.isEnabled()) && (!this.activity.autoJumpMode)) {
					this.activity.report("enable");
				}
				this.activity.nextButton.setClickable(true);
				this.activity.nextButton.setEnabled(true);
			} else {
				if (this.activity.nextButton.isEnabled() && (!this.activity.autoJumpMode)) {
					this.activity.report("disable");
				}
				this.activity.nextButton.setClickable(false);
				this.activity.nextButton.setEnabled(false);
			}
		}
	}

	@Override
	public final void beforeTextChanged(final CharSequence text, final int start, final int count, final int after) {
	}

	@Override
	public final void onTextChanged(final CharSequence text, final int start, final int before, final int count) {
	}
}
