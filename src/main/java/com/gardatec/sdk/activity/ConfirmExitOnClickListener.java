/*
 * Dialog button for leaving the reset-password bridge: it clears the shared SessionCache, then
 * finishes the activity.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.SessionCache;

final class ConfirmExitOnClickListener implements
		DialogInterface.OnClickListener {
	final ResetPassBridgeActivity activity;

	ConfirmExitOnClickListener(ResetPassBridgeActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		SessionCache.getInstance().clear();
		activity.finish();
	}
}
