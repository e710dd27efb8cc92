package com.gardatec.sdk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorrario.R;
import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.StatReporter;

final class FingerPayEnableListener
	implements android.content.DialogInterface.OnClickListener
{

	final PaySuccessActivity activity;
	final SharedPreferences preferences;

	FingerPayEnableListener(PaySuccessActivity owner, SharedPreferences sharedPreferences)
	{
		super();
		activity = owner;
		preferences = sharedPreferences;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		// Opens fingerprint settings, then sets is_noticed. commit writes synchronously, so the
		// flag is stored before the pay result is announced.
		Intent intent = new Intent(activity.context, com.gardatec.sdk.activity.FingerPaySettingActivity.class);
		activity.startActivity(intent);
		android.content.SharedPreferences.Editor editor = preferences.edit();
		editor.putBoolean("is_noticed", true);
		editor.commit();
		DisplayUtil.notifyPayResult(activity.context, activity.payResult);
		activity.finishWithResult();
		activity.overridePendingTransition(0, R.anim.animId6);
		// The close event is reported only when ivrSucc is set, after the activity has been
		// finished.
		if(activity.ivrSucc)
			StatReporter.report(activity.reportSource, activity.uin, activity.processFlag, "pay.verify.close", activity.reportScene, activity.reportChannel, activity.reportType, activity.reportExtra);
	}
}
