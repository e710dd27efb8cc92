/*
 * Finishes the activity behind its ResponseTask when a dialog closes. ResponseTask uses it for the
 * registration-success dialog, after RESULT_OK was already set.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class FinishOnDismissListener implements DialogInterface.OnDismissListener {
	private ResponseTask parent;

	FinishOnDismissListener(ResponseTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		this.parent.activity.finish();
	}
}
