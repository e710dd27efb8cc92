/*
 * On dialog dismissal, finishes the BindCardActivity with RESULT_OK and attaches the stored
 * password as the "password" extra only when isPasswordRequired is set.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class PasswordDismissListener implements DialogInterface.OnDismissListener {
	private BindCardActivity activity;
	/**
	 * Captured once at construction and returned as given.
	 */
	private final String password;
	
	PasswordDismissListener(BindCardActivity activity, String password) {
		this.activity = activity;
		this.password = password;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if (this.activity.isPasswordRequired) {
			Intent data = new Intent();
			data.putExtra("password", this.password);
			this.activity.setResult(Activity.RESULT_OK, data);
		} else {
			this.activity.setResult(Activity.RESULT_OK);
		}
		this.activity.finish();
	}
}
