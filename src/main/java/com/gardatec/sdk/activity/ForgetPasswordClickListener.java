/*
 * Wrong-password dialog button: dismisses the dialog, starts the forgot-password flow on the
 * verify activity, then reports "psw.err.forget".
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class ForgetPasswordClickListener implements DialogInterface.OnClickListener {
	final PassVerifyActivity activity;
	
	ForgetPasswordClickListener(PassVerifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.forgetPassword();
		activity.reportEvent("psw.err.forget");
	}
	
}
