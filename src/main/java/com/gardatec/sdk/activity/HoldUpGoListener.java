/*
 * Go button of the hold-up dialog. It sends the HOLD_UP_CGI request with uin, token, skey and
 * transaction sequence, then reports "pay.hold-up.go". The dialog is not dismissed here.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.StatReporter;

import java.util.HashMap;

final class HoldUpGoListener
	implements android.content.DialogInterface.OnClickListener
{
	HoldUpGoListener(BusinessPayActivity businessPayActivity)
	{
		activity = businessPayActivity;
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
		HashMap hashMap = new HashMap();
		hashMap.put("uin", activity.uin);
		hashMap.put("token_id", activity.tokenId);
		hashMap.put("skey", activity.skey);
		hashMap.put("skey_type", "0");
		// transSeq is appended to an empty StringBuilder to get its plain text, so 42 becomes
		// "42".
		hashMap.put("trans_seq", (new StringBuilder()).append(activity.transSeq).toString());
		activity.sendRequest(Constants.HOLD_UP_CGI, hashMap);
		StatReporter.report(activity.statContext, activity.uin, activity.getProcessFlag(), "pay.hold-up.go", activity.tokenId, activity.reportSource, activity.reportScene, activity.reportParam, activity.reportTag);
	}

	final BusinessPayActivity activity;
}
