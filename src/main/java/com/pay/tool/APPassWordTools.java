package com.pay.tool;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the security check (密保) a save can ask for: the SMS code screen (APSmmActivity) with the
 * SMS check the code is asked for (smsInfo), the codes left and whether it is the only way;
 * otherwise (no SMS check) the safe center's web page. Both screens read the check's page
 * address as "requesturl".
 */
public class APPassWordTools {
	public static void launPassActicity(Activity activity, boolean smsCheck, int count, String requestUrl,
			String smsInfo, boolean onlyMethod) {
		Intent intent = new Intent();
		intent.putExtra("requesturl", requestUrl);
		if (smsCheck) {
			intent.putExtra("count", count);
			intent.putExtra("smsinfo", smsInfo);
			intent.putExtra("isOnlyMethod", onlyMethod);
			intent.setClassName(activity, "com.pay.ui.qdsafe.APSmmActivity");
		} else {
			intent.setClassName(activity, "com.pay.ui.qdsafe.APSafeCenterWebActivity");
		}
		activity.startActivity(intent);
	}
}
