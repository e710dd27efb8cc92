package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ResultDismissListener implements DialogInterface.OnDismissListener {
	private ResponseTask2 parent;

	ResultDismissListener(ResponseTask2 parent) {
		this.parent = parent;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.parent.page.finishWithResult(0, "");
	}
}
