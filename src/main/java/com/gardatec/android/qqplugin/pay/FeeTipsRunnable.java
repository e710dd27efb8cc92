/*
 * Shows a fee tips dialog on the withdraw page when a per-user JSON config holds a
 * "withdraw_fee_tips" entry whose time window covers the current moment. The path is built from
 * the app's files directory, a fixed folder and the uin, so nothing happens without a uin or a
 * readable file. Tips text, begin time and end time are required. A missing title is passed as
 * null, and a missing button label falls back to a string resource.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.Utils;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

final class FeeTipsRunnable
	implements Runnable
{

	FeeTipsRunnable(WithdrawActivity page)
	{
		this.page = page;
	}

	public final void run()
	{
		if(page.uin != null)
		{
			Object obj = new StringBuilder();
			((StringBuilder) (obj)).append(page.activity.getFilesDir().getPath()).append("/DorraRio/");
			((StringBuilder) (obj)).append(page.uin).append("/hbThemeConfig.cfg");
			obj = Utils.readJsonFile(((StringBuilder) (obj)).toString());
			if(obj != null)
			{
				String title;
				String s;
				String s3;
				try
				{
					obj = ((JSONObject) (obj)).optJSONObject("withdraw_fee_tips");
					if(obj == null)
						return;
					String s2 = ((JSONObject) (obj)).optString("begin_time");
					String s1 = ((JSONObject) (obj)).optString("end_time");
					title = ((JSONObject) (obj)).optString("title", null);
					s = ((JSONObject) (obj)).optString("tips_text");
					s3 = ((JSONObject) (obj)).optString("btn_text", null);
					if(TextUtils.isEmpty(s) || TextUtils.isEmpty(s2) || TextUtils.isEmpty(s1))
						return;
					// Both times must match "yyyy-MM-dd HH:mm:ss" and are read in the device's
					// default time zone. A parse failure is caught below, printed, and ends the
					// run without a dialog.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
					long l1 = format.parse(s2).getTime();
					long l2 = format.parse(s1).getTime();
					// The window is inclusive at both ends, so a current time equal to the begin
					// or end time still shows the tips.
					long l3 = System.currentTimeMillis();
					// Only show the tips while the configured time window is active
					if(l3 < l1 || l3 > l2)
						return;
				}
				catch(Exception exception)
				{
					exception.printStackTrace();
					return;
				}
				String buttonText = s3;
				if(s3 == null)
					buttonText = page.getString(R.string.qb_tenpay_idverify_submit_ok);
				QUIProxy.createCustomDialog(page.activity, 230, title, s, buttonText, null, null, new FeeTipsOkListener(this));
			}
		}
	}

	/**
	 * Package-visible so FeeTipsOkListener can reach the activity and uin.
	 */
	final WithdrawActivity page;
}
