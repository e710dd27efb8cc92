package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class ResetPassFinishOnDismissListener implements android.content.DialogInterface.OnDismissListener
{

	final ResetPassActivity activity;

	ResetPassFinishOnDismissListener(ResetPassActivity activity)
	{
		this.activity = activity;
	}

	public void onDismiss(DialogInterface dialog)
	{
		// Any dismissal, including back or an outside touch, finishes the activity.
		activity.finish();
	}
}
