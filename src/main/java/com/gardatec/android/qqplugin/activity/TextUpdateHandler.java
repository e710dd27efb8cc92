/*
 * Handler that writes a message's string payload into the page's password input and selects all of
 * it, skipping null or empty strings or a missing field.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class TextUpdateHandler extends Handler {

	private BindActivity page;

	TextUpdateHandler(BindActivity page) {
		this.page = page;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The cast requires msg.obj to be a String or null; any other type throws
		// ClassCastException.
		String input = (String) msg.obj;
		if (this.page.passwordInput != null && !TextUtils.isEmpty(input)) {
			this.page.passwordInput.setText(input);
			this.page.passwordInput.selectAll();
		}
	}
}
