/*
 * Dialog button handler that restarts password input on the verify activity; it does not dismiss
 * the dialog itself.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.activity.PassVerifyActivity;

public final class RestartInputClickListener implements DialogInterface.OnClickListener {
	final PassVerifyActivity activity;
	
	public RestartInputClickListener(PassVerifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.restartInput();
	}
	
}
