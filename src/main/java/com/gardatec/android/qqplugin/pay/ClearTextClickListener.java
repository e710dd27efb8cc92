/*
 * Dialog button handler that empties cardNumberView. The which argument is ignored, so every
 * button of the dialog has the same effect.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class ClearTextClickListener implements DialogInterface.OnClickListener {
	private RealNameActivity activity;

	ClearTextClickListener(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.activity.cardNumberView.setText("");
	}
}
