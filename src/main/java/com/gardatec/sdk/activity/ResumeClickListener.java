/*
 * Returns to normal password entry: in scene 4 sets the order flag, then resets verifyMode to 0,
 * shows the password input and redraws the pay view.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class ResumeClickListener implements DialogInterface.OnClickListener {
	final PayActivity activity;
	
	ResumeClickListener(PayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.scene == 4) {
			activity.setOrderFlag(true);
		}
		activity.verifyMode = 0;
		activity.showPasswordInput();
		activity.updatePayView(activity.payInfo);
	}
	
}
