/*
 * Runnable that hands a stored TenPayInfo result to an OutcomeCallback's onSuccess when run.
 */
package com.dorrario.activity;

import com.dorrario.data.TenPayInfo;

import unnamed.OutcomeCallback;

class DataCallback implements Runnable {

	final QvipPayAccountActivity activity;

	final OutcomeCallback callback;

	final Object data;

	DataCallback(QvipPayAccountActivity activity, OutcomeCallback callback, Object data) {
		this.activity = activity;
		this.callback = callback;
		this.data = data;
	}

	@Override
	public void run() {
		// Data that is not a TenPayInfo throws ClassCastException at this cast.
		this.callback.onSuccess((TenPayInfo) this.data);
	}
}
