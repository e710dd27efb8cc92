/*
 * Runnable that holds an error code and message and reports them to an OutcomeCallback's onFailure
 * when run.
 */
package com.dorrario.activity;

import unnamed.OutcomeCallback;

class ErrorCallback implements Runnable {

	final QvipPayAccountActivity activity;

	final OutcomeCallback callback;

	/**
	 * The code and message are passed on as they are; neither is checked or mapped here.
	 */
	final int code;

	final String message;

	ErrorCallback(QvipPayAccountActivity activity, OutcomeCallback callback, int code, String message) {
		this.activity = activity;
		this.callback = callback;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		// Runs on the handler; postTenPayResult has already dropped null callbacks.
		this.callback.onFailure(this.code, this.message);
	}
}
