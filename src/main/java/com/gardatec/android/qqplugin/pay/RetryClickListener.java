/*
 * On the retry button, dismisses the dialog first, then resets the page input and calls the static
 * refresh.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
	private ResultTask parent;

	RetryClickListener(ResultTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		this.parent.page.resetInput();
		BindBaseActivity.refresh();
	}
}
