/*
 * Handles the confirm choice of the close dialog. It reports "go" and then starts the
 * certificate-signed request through requestCertSign.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class CloseConfirmListener implements DialogInterface.OnClickListener {

	private FingerPayActivity activity;
	
	CloseConfirmListener(FingerPayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.reportEvent("fingerprint.close.", "go");
		activity.requestCertSign();
	}

}
