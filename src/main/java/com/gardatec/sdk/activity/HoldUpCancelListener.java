/*
 * Cancel button of the hold-up dialog. It dismisses the dialog, then reports "pay.hold-up.cancel"
 * with the activity's report fields whatever newReportMode is.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.StatReporter;

final class HoldUpCancelListener
	implements android.content.DialogInterface.OnClickListener
{
	HoldUpCancelListener(BusinessPayActivity businessPayActivity)
	{
		activity = businessPayActivity;
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
		dialogInterface.dismiss();
		StatReporter.report(activity.statContext, activity.uin, activity.getProcessFlag(), "pay.hold-up.cancel", activity.tokenId, activity.reportSource, activity.reportScene, activity.reportParam, activity.reportTag);
	}

	final BusinessPayActivity activity;
}
