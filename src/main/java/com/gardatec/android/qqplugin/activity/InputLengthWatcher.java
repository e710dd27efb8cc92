package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Keeps QrcodePayActivity's nextButton in step with the free-form password field. After every
 * edit, a trimmed length of six or more enables the button and shorter text disables it. "enable"
 * or "disable" is reported only when the button's state changes.
 */
final class InputLengthWatcher implements TextWatcher {

	private QrcodePayActivity activity;

	InputLengthWatcher(QrcodePayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (activity.passwdEdit.getText().toString().trim().length() > 5) {
			if (!activity.nextButton.isEnabled()) {
				activity.reportAction("enable");
			}
			activity.nextButton.setClickable(true);
			activity.nextButton.setEnabled(true);
		} else {
			// A disable is reported only while passwdLayout is showing, so clearing the field
			// while it is hidden sends no report.
			if (activity.nextButton.isEnabled()
					&& activity.passwdLayout.getVisibility() == View.VISIBLE) {
				activity.reportAction("disable");
			}
			activity.nextButton.setClickable(false);
			activity.nextButton.setEnabled(false);
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		
	}

}
