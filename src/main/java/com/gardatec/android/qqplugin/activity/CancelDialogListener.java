/*
 * Dialog button handler that reports a "cancel" event to the bind page, then dismisses the dialog
 * that was clicked.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	private BindActivity page;

	CancelDialogListener(BindActivity page) {
		this.page = page;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.page.reportEvent("cancel");
		dialog.dismiss();
	}
}
