package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.dorrario.R;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.StatReporter;

final class PayVerifyCloseListener
	implements android.content.DialogInterface.OnClickListener
{

	final PaySuccessActivity activity;

	PayVerifyCloseListener(PaySuccessActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		// Announces the pay result before finishing this screen. The close report depends on
		// ivrSucc.
		DisplayUtil.notifyPayResult(activity.context, activity.payResult);
		activity.finishWithResult();
		activity.overridePendingTransition(0, R.anim.animId6);
		if(activity.ivrSucc)
			StatReporter.report(activity.reportSource, activity.uin, activity.processFlag, "pay.verify.close", activity.reportScene, activity.reportChannel, activity.reportType, activity.reportExtra);
	}
}
