/*
 * Wrong-password dialog button that only dismisses the dialog and reports "psw.err.retry".
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class RetryPasswordClickListener implements DialogInterface.OnClickListener {
	final PassVerifyActivity activity;
	
	RetryPasswordClickListener(PassVerifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.reportEvent("psw.err.retry");
	}
	
}
