/*
 * Whenever its dialog is dismissed, by a button or otherwise, it sets RESULT_OK on
 * ActivateTenpayAccount and finishes that activity.
 */
package com.gardatec.sdk.activity;

import android.app.Activity;
import android.content.DialogInterface;

final class DismissResultListener
	implements android.content.DialogInterface.OnDismissListener
{
	DismissResultListener(ActivateTenpayAccount activateTenpayAccount)
	{
		activity = activateTenpayAccount;
	}

	public final void onDismiss(DialogInterface dialogInterface)
	{
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	final ActivateTenpayAccount activity;
}
