/*
 * Dialog button handler that reports "go" and always finishes the bind page, setting a result
 * first in certain states.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {

	private BindActivity page;

	ConfirmDialogListener(BindActivity page) {
		this.page = page;
	}

	@Override
	public final void onClick(DialogInterface target,
			int which) {
		this.page.reportEvent("go");
		// Name mode, or scene 1 with auto-pay, bound account and verified all false, sets result
		// code -1 before finishing; otherwise the page finishes without this result.
		if (this.page.isNameMode) {
			this.page
					.finishWithResult(-1,
							null);
		} else if (this.page.scene == 1
				&& !this.page.isAutoPay
				&& !this.page.isBoundAccount
				&& !this.page.isVerified) {
			this.page
					.finishWithResult(-1,
							null);
		}
		this.page.finish();
	}
}
