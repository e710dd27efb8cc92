/*
 * Close button of the condition error dialog. It reports "condition.error.close" through
 * StatReporter and then dismisses the dialog.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.StatReporter;

final class ConditionErrorCloseListener
	implements android.content.DialogInterface.OnClickListener
{
	ConditionErrorCloseListener(BusinessPayActivity businessPayActivity)
	{
		activity = businessPayActivity;
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
		// Only the older reporting path is used here; when newReportMode is set, closing reports
		// nothing.
		if(!activity.newReportMode)
			StatReporter.report(activity.statContext, activity.uin, activity.getProcessFlag(), "condition.error.close", activity.tokenId, activity.reportSource, activity.reportScene, activity.reportParam, activity.reportTag);
		dialogInterface.dismiss();
	}

	final BusinessPayActivity activity;
}
