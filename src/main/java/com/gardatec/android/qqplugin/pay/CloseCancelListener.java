/*
 * Handles the cancel choice of the close dialog. It reports the cancel, then calls
 * onCloseResult(false), which puts the switch back on without firing its listener.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class CloseCancelListener implements DialogInterface.OnClickListener {
	
	private FingerPayActivity activity;
	
	CloseCancelListener(FingerPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.reportEvent("fingerprint.close.", "cancel");
		activity.onCloseResult(false);
	}

}
