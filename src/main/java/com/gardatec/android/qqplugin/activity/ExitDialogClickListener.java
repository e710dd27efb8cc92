/*
 * Dialog button handler that reports "go" and always finishes the activity, first calling
 * finishWithResult with RESULT_OK and null data in the cases tested below.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitDialogClickListener implements DialogInterface.OnClickListener {
	
	private BindCardActivity activity;

	ExitDialogClickListener(BindCardActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.report("go");
		// Holder mode alone is enough; otherwise flowType must be 1 with skipVerify, isQuickPay
		// and isNewCard all false, so flowType 2 outside holder mode just finishes.
		if (activity.holderMode
				|| ((activity.flowType == 1) && !activity.skipVerify && !activity.isQuickPay && !activity.isNewCard)) {
			activity.finishWithResult(Activity.RESULT_OK, null);
		}
		activity.finish();
	}
}
