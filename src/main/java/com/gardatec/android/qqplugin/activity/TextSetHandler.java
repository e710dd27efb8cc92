/*
 * Handler that takes a String from a message's obj and, when it is non-empty and inputTwo exists,
 * puts it into inputTwo and selects all of it.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

final class TextSetHandler extends Handler {
	
	private BindCardActivity activity;
	
	TextSetHandler(BindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The cast needs obj to be a String or null; null passes the cast and is then filtered out
		// by isEmpty.
		String code = (String) msg.obj;

		if (activity.inputTwo != null && !TextUtils.isEmpty(code)) {
			activity.inputTwo.setText(code);
			activity.inputTwo.selectAll();
		}
	}
}
