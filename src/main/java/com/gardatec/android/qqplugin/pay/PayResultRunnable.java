/*
 * Passes a reply to the credit pay activity's handleTradeQueryResult only when the action is
 * AnClassHolder.className and the code is 20. Every other action or code is ignored.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.request.AnClassHolder;

import org.json.JSONObject;

/**
*内部类
*		交易查询返回码为20时，交给页面处理返回数据
*
 */
final class PayResultRunnable implements Runnable
{
	private CreditPayActivity owner;
	private String action;
	private int code;
	private JSONObject data;
	
	PayResultRunnable(CreditPayActivity owner, String action, int code, JSONObject data)
	{
		this.owner = owner;
		this.action = action;
		this.code = code;
		this.data = data;
	}

	@Override
	public final void run()
	{
		// action must be non-null here.
		if (action.equals(AnClassHolder.className))
		{
			if (this.code == 20)
			{
				owner.handleTradeQueryResult(data);
			}
		}
	}
}
