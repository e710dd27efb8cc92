/*
 * When the result dialog is dismissed, finishes the owning task's page with result code 0 and an
 * empty message.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ResultDismissListener implements DialogInterface.OnDismissListener {
	private BindBaseResponseTask parent;

	ResultDismissListener(BindBaseResponseTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.parent.page.finishWithResult(0, "");
	}
}
