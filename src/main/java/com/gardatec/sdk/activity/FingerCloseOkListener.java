/*
 * Confirm handler of the close prompt. It reports the go event under fingerprint.close., then
 * calls requestCloseSoter on FingerPaySettingActivity.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class FingerCloseOkListener implements DialogInterface.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerCloseOkListener(FingerPaySettingActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.reportEvent("fingerprint.close.", "go");
		activity.requestCloseSoter();
	}
}
