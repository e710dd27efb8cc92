/*
 * Dialog button handler that logs a reset-password event and opens PasswordInputActivity. It
 * copies the 'data', 'bink_data' and 'yzm' extras from the current activity's launch intent. The
 * new activity is started for a result with request code 100, so its outcome comes back to
 * PaySuccessActivity under that code.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class ResetPwdClickListener implements android.content.DialogInterface.OnClickListener
{

	ResetPwdClickListener(PaySuccessActivity psactivity)
	{
		activity = psactivity;
	}

	public final void onClick(DialogInterface dialog, int i)
	{
		TenpayReporter.addReportShort(activity.reportChannel, activity.processFlag, "forgot.resetpwd.reset", activity.reportUin, activity.reportSession, activity.reportOrder, activity.reportSource, activity.reportExtra);
		Intent intent = new Intent(activity, PasswordInputActivity.class);
		Intent intent1 = activity.getIntent();
		intent.putExtra("data", intent1.getStringExtra("data"));
		intent.putExtra("bink_data", intent1.getStringExtra("bink_data"));
		intent.putExtra("yzm", intent1.getStringExtra("yzm"));
		activity.startActivityForResult(intent, 100);
	}

	private PaySuccessActivity activity;
}
