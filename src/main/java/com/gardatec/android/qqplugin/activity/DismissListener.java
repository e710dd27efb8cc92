/*
 * When a dialog is dismissed, copies the activity's pendingDialog into its dialog field, so the
 * pending one becomes the current dialog.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
	
	private BindCardActivity activity;

	DismissListener(BindCardActivity activity) {
		this.activity = activity;
	}

	public void onDismiss(DialogInterface dialog) {
		activity.dialog = activity.pendingDialog;
	}
}
