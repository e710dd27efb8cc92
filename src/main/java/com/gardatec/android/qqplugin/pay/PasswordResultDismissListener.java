/*
 * On dialog dismissal, sets RESULT_OK and finishes RealNameActivity. The password captured at
 * construction goes back to the caller only when returnPassword is set.
 */
package com.gardatec.android.qqplugin.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class PasswordResultDismissListener implements DialogInterface.OnDismissListener {
	private RealNameActivity activity;
	private String password;

	PasswordResultDismissListener(RealNameActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		// With returnPassword set, the result intent carries the password under the extra
		// "password". Otherwise the result has no data.
		if (this.activity.returnPassword) {
			Intent intent = new Intent();
			intent.putExtra("password", this.password);
			this.activity.setResult(Activity.RESULT_OK, intent);
		} else {
			this.activity.setResult(Activity.RESULT_OK);
		}
		this.activity.finish();
	}
}
