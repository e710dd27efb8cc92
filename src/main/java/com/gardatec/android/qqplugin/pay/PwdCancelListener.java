/*
 * Handles the cancel button of the not-enough-balance dialog. In direct return mode it sets pay
 * result -200 with an empty JSON message; otherwise it leaves the pay flow through exitPay.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Class: PwdCancelListener
 * PACKAGE: com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     余额不足提示框按钮的回调事件
 */
final class PwdCancelListener implements OnClickListener
{
	private PayResponseHandler outer;
	
	PwdCancelListener(PayResponseHandler handler)
	{
		outer = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if (outer.activity.directReturn)
		{
			// 直接返回结果
			Bundle bundle = new Bundle();
			JSONObject emptyMsg = new JSONObject();
			// retmsg holds "{}", so the caller still receives a JSON string.
			bundle.putString("retmsg", emptyMsg.toString());
			// Only the result is set; unlike ErrorDismissListener, this branch does not call
			// finish.
			outer.activity.setPayResult(-200, bundle);
		}
		else
		{
			outer.activity.exitPay(false, false);
		}
	}
}
