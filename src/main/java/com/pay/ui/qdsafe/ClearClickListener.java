package com.pay.ui.qdsafe;

import android.view.View;

/** The title bar's clear button: empties the code field. */
final class ClearClickListener implements View.OnClickListener {
	private final APSmmActivity activity;

	ClearClickListener(APSmmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.codeInput.setText("");
	}
}
