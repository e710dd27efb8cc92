/*
 * Cancel handler of the close prompt. It only reports the cancel event under the
 * fingerprint.close. prefix and changes no state.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class FingerCloseCancelListener implements DialogInterface.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerCloseCancelListener(FingerPaySettingActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.reportEvent("fingerprint.close.", "cancel");
	}
}
