/*
 * Click handler for the protocol link. It reports the protocol event under fingerprint.open., then
 * asks the activity to open a fixed agreement page.
 */
package com.gardatec.sdk.activity;

import android.view.View;

final class FingerProtocolClickListener implements View.OnClickListener {
	final FingerPaySettingActivity activity;

	FingerProtocolClickListener(FingerPaySettingActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View view) {
		activity.reportEvent("fingerprint.open.", "protocol");
		activity.openUrl("https://wallet.example/agreement/protocol_pay.shtml");
	}
}
