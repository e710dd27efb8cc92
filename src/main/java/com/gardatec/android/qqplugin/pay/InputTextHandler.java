/*
 * Puts text carried by a message into the activity's inputEditText and selects all of it. The
 * activity is held through a weak reference, so a message that arrives after the activity has been
 * collected does nothing; null or empty text and a missing input field are also ignored.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

/**
 * 输入类的handler
 */
final class InputTextHandler extends Handler {

	private WeakReference activityRef;

	public InputTextHandler(BasePayActivity activity) {
		this.activityRef = new WeakReference(activity);
	}

	@Override
	public final void handleMessage(Message msg) {
		BasePayActivity activity = (BasePayActivity) this.activityRef.get();
		// msg.obj must be a String or null; any other type throws ClassCastException here.
		String text = (String) msg.obj;

		if ((activity != null) && (activity.inputEditText != null)
				&& (!TextUtils.isEmpty(text))) {
			activity.inputEditText.setText(text);
			activity.inputEditText.selectAll();
		}
	}
}
