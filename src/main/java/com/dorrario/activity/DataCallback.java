package com.dorrario.activity;

import com.dorrario.data.TenPayInfo;

import unnamed.ResultCallback2;

class DataCallback implements Runnable {

	final QvipPayAccountActivity activity;

	final ResultCallback2 callback;

	final Object data;

	DataCallback(QvipPayAccountActivity activity, ResultCallback2 callback, Object data) {
		this.activity = activity;
		this.callback = callback;
		this.data = data;
	}

	@Override
	public void run() {
		// data must be a TenPayInfo or the cast fails; null callbacks are dropped before posting.
		this.callback.onSuccess((TenPayInfo) this.data);
	}
}
