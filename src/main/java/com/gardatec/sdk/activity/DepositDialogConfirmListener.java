/*
 * Dialog button handler that forwards every click, whichever button it was, to
 * DepositActivity.handleDialogConfirm.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class DepositDialogConfirmListener implements
		DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.handleDialogConfirm();
	}

	final DepositActivity activity;
	DepositDialogConfirmListener(DepositActivity activity){
		this.activity = activity;
	}
}
