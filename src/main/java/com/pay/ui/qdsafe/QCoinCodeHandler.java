package com.pay.ui.qdsafe;

/** Puts a code read from an incoming SMS (SmsInboxObserver) into the code field. */
final class QCoinCodeHandler {
	private final APSmmActivity activity;

	QCoinCodeHandler(APSmmActivity activity) {
		this.activity = activity;
	}

	void onCode(String code) {
		activity.codeInput.setText(code);
		activity.codeInput.setSelection(code.length());
	}
}
