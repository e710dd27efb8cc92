package com.dorrario.activity;

import unnamed.ResultCallback2;

class ErrorCallback implements Runnable {

	final QvipPayAccountActivity activity;

	final ResultCallback2 callback;

	final int code;

	final String message;

	ErrorCallback(QvipPayAccountActivity activity, ResultCallback2 callback, int code, String message) {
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
