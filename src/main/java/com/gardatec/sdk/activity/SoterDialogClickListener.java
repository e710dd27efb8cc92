/*
 * Dialog click handler that disables the deposit form through DepositStartActivity.setFormEnabled
 * with false, for any button.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class SoterDialogClickListener implements DialogInterface.OnClickListener {
	final DepositStartActivity activity;

	SoterDialogClickListener(DepositStartActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DepositStartActivity.setFormEnabled(activity, false);
	}
}
