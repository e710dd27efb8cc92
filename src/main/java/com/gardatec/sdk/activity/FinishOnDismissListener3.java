package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class FinishOnDismissListener3 implements android.content.DialogInterface.OnDismissListener
{

	final ResetPassActivity activity;

	FinishOnDismissListener3(ResetPassActivity activity)
	{
		this.activity = activity;
	}

	public void onDismiss(DialogInterface dialog)
	{
		// Any dismissal, including back or an outside touch, finishes the activity.
		activity.finish();
	}
}
