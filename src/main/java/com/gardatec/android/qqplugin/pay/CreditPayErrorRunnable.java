/*
 * Shows the generic error dialog for a CreditPayActivity reply. It hands the action, code and data
 * unchanged to PayHelper, along with the activity's error listener, and does nothing else.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

/**
*内部类
*		显示请求返回的错误提示
*
 */
final class CreditPayErrorRunnable implements Runnable
{
	private CreditPayActivity owner;
	private String action;
	private int code;
	private JSONObject data;
	
	CreditPayErrorRunnable(CreditPayActivity owner, String action, int code, JSONObject data)
	{
		this.owner = owner;
		this.action = action;
		this.code = code;
		this.data = data;
	}

	@Override
	public final void run()
	{
		PayHelper.showErrorDialog(owner.context, action, code, data, owner.errorListener);
	}
}
