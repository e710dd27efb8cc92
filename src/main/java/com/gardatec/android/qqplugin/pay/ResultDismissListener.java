package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ResultDismissListener implements DialogInterface.OnDismissListener {
	private ResponseTask2 parent;

	ResultDismissListener(ResponseTask2 paramResponseTask2) {
		parent = paramResponseTask2;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.parent.page.finishWithResult(0, "");
	}
}
