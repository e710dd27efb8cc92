/*
 * Handler that writes a message's string payload into DepositActivity's SMS field and selects all
 * of it; msg.obj must be a String or null.
 */
package com.gardatec.sdk.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

final class TextMessageHandler extends Handler {
	/**
	 * Held weakly so a queued message does not keep the activity reachable; messages that arrive
	 * after it is collected are dropped.
	 */
	WeakReference activityRef;

	public TextMessageHandler(DepositActivity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		DepositActivity activity = (DepositActivity) activityRef.get();
		String text = (String) msg.obj;
		// Null or empty text, or a missing SMS field, leaves the field unchanged.
		if (activity != null && activity.mSmsInput != null && !TextUtils.isEmpty(text)) {
			activity.mSmsInput.setText(text);
			activity.mSmsInput.selectAll();
		}
	}
}
