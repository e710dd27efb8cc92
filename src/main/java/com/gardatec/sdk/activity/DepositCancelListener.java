/*
 * Dialog click handler that calls DepositActivity.enableAuthButton with false, whichever button
 * was pressed.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class DepositCancelListener implements DialogInterface.OnClickListener {
	final DepositActivity activity;

	DepositCancelListener(DepositActivity act) {
		activity = act;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		DepositActivity.enableAuthButton(activity, false);
	}
}
