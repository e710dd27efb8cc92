package com.pay.ui.qdsafe;

import android.view.View;

/** A tap on the code field brings the screen's keyboard back. */
final class CodeInputClickListener implements View.OnClickListener {
	private final APSmmActivity activity;

	CodeInputClickListener(APSmmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.keyboard.setVisibility(View.VISIBLE);
	}
}
