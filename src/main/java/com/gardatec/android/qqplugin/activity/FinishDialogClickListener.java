/*
 * Closes the bind-card activity on a click of any dialog button. When resultMode is 1, it first
 * passes result code -1 (the value of Activity.RESULT_OK) and an empty Bundle to setResultData.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

final class FinishDialogClickListener implements DialogInterface.OnClickListener
{
	private BindCardActivity activity;

	FinishDialogClickListener(BindCardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Bundle resultData = new Bundle();
		if (activity.resultMode == 1)
		{
			activity.setResultData(-1, resultData);
		}
		activity.finish();
	}
}
