package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
	private ResultTask parent;

	RetryClickListener(ResultTask paramResultTask) {
		parent = paramResultTask;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.parent.page.resetInput();
		BindBaseActivity.refresh();
	}
}
