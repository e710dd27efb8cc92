package com.pay.ui.qdsafe;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's done key submits the code, as the submit button does once it is enabled. */
final class CodeEditorActionListener implements TextView.OnEditorActionListener {
	private final APSmmActivity activity;

	CodeEditorActionListener(APSmmActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE && activity.submitButton.isEnabled()) {
			activity.submitButton.performClick();
			return true;
		}
		return false;
	}
}
