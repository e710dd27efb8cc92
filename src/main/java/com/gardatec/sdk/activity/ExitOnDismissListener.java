/*
 * Finishes the reset-password activity whenever its dialog is dismissed, whether by a button or by
 * cancelling.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class ExitOnDismissListener implements android.content.DialogInterface.OnDismissListener {
	
	final ResetPassActivity activity;   

	ExitOnDismissListener(ResetPassActivity activity)   
	{
		this.activity = activity;
	}

	public void onDismiss(DialogInterface dialog)   
	{
		activity.finish();
	}
}
