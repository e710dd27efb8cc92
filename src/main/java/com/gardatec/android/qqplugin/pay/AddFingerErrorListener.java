/*
 * Handles the second listener slot of the add-fingerprint dialog by reporting a cancel event
 * through the activity. Nothing else changes.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class AddFingerErrorListener implements DialogInterface.OnClickListener {
	
	private FingerPayActivity activity;
	
	AddFingerErrorListener(FingerPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.reportEvent("fingerprint.add-error.", "cancel");
	}

}
