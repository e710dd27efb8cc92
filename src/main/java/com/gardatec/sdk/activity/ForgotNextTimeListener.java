package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.dorrario.R;
import com.gardatec.sdk.util.StatReporter;

final class ForgotNextTimeListener
	implements android.content.DialogInterface.OnClickListener
{

	final PaySuccessActivity activity;

	ForgotNextTimeListener(PaySuccessActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		// Reports the skip before finishing; the exit uses no enter animation and animId6 for the
		// outgoing screen.
		StatReporter.report(activity.reportSource, activity.uin, activity.processFlag, "forgot.resetpwd.nexttime", activity.reportScene, activity.reportChannel, activity.reportType, activity.reportExtra);
		activity.finishWithResult();
		activity.overridePendingTransition(0, R.anim.animId6);
	}
}
