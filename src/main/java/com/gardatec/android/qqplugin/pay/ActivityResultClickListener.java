/*
 * Dialog button handler that closes RealNameActivity. When resultMode is 1, it first passes result
 * code -1 with an empty Bundle to finishWithResult.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.os.Bundle;

final class ActivityResultClickListener implements DialogInterface.OnClickListener {
	private RealNameActivity activity;

	ActivityResultClickListener(RealNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Bundle bundle = new Bundle();
		if (this.activity.resultMode == 1) {
			this.activity.finishWithResult(-1, bundle);
		}
		this.activity.finish();
	}
}
