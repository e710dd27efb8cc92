/*
 * Handler for the add-error prompt. It reports the cancel event under the fingerprint.add-error.
 * prefix, then finishes FingerPaySettingActivity.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class FingerAddErrorListener implements DialogInterface.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerAddErrorListener(FingerPaySettingActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.reportEvent("fingerprint.add-error.", "cancel");
		activity.finish();
	}
}
