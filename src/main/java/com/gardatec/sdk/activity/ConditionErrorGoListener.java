/*
 * Go button of the condition error dialog. It reports "condition.error.go" whatever newReportMode
 * is, then opens BindBankActivity with IsShiMing set.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.sdk.util.StatReporter;

final class ConditionErrorGoListener
	implements android.content.DialogInterface.OnClickListener
{
	ConditionErrorGoListener(BusinessPayActivity businessPayActivity)
	{
		activity = businessPayActivity;
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
		StatReporter.report(activity.statContext, activity.uin, activity.getProcessFlag(), "condition.error.go", activity.tokenId, activity.reportSource, activity.reportScene, activity.reportParam, activity.reportTag);
		// startActivityForResult sends the bind outcome back to BusinessPayActivity under
		// REQUEST_BIND_BANK.
		Intent intent = new Intent(activity, BindBankActivity.class);
		intent.putExtra("IsShiMing", true);
		activity.startActivityForResult(intent, BasePayActivity.REQUEST_BIND_BANK);
	}

	final BusinessPayActivity activity;
}
