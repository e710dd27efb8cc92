package com.gardatec.sdk.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.sdk.util.StatReporter;

/**
 * Dialog button that reports the reset choice and opens ResetPassActivity for a result.
 */
final class ForgotResetClickListener
	implements android.content.DialogInterface.OnClickListener
{

	final PaySuccessActivity activity;

	ForgotResetClickListener(PaySuccessActivity owner)
	{
		super();
		activity = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
		StatReporter.report(activity.reportSource, activity.uin, activity.processFlag, "forgot.resetpwd.reset", activity.reportScene, activity.reportChannel, activity.reportType, activity.reportExtra);
		android.content.Intent intent = new Intent(activity, com.gardatec.sdk.activity.ResetPassActivity.class);
		android.content.Intent launchIntent = activity.getIntent();
		// Copies data, bink_data and yzm from the launching intent, and absent extras are passed
		// on as null. Request code 100 identifies the result.
		intent.putExtra("data", launchIntent.getSerializableExtra("data"));
		intent.putExtra("bink_data", launchIntent.getSerializableExtra("bink_data"));
		intent.putExtra("yzm", launchIntent.getStringExtra("yzm"));
		activity.startActivityForResult(intent, 100);
	}
}
