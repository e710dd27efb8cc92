/*
 * Handles a successful trade query for the pay gate activity. For AnClassHolder.className with
 * code 0, it closes any progress dialog, stores the reply as tradeData, shows the trade check and
 * reports that it was shown. Other actions and codes are ignored.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.request.AnClassHolder;
import com.gardatec.android.qqplugin.util.TenpayReporter;

import org.json.JSONObject;

/**
*内部类
*		交易查询成功返回后，显示交易确认信息并上报
*
 */
final class TradeCheckResponseRunnable implements Runnable
{
	private PayGateActivity owner;
	private String action;
	private int code;
	private JSONObject data;
	
	TradeCheckResponseRunnable(PayGateActivity owner, String action, int code, JSONObject data)
	{
		this.owner = owner;
		this.action = action;
		this.code = code;
		this.data = data;
	}

	@Override
	public final void run()
	{
		if (action.equals(AnClassHolder.className))
		{
			if (this.code == 0)
			{
				if (owner.progressDialog != null)
				{
					owner.progressDialog.dismiss();
				}
				// Stored before showTradeCheck is called, so the reply is already in place when
				// that method runs.
				owner.tradeData = data;
				owner.showTradeCheck();
				TenpayReporter.buildReportShort(owner.reportContext, owner.pageName, "trade.check.show", owner.orderId, owner.merchantId, owner.reportSource, owner.reportScene, owner.reportExtra);
			}
		}
	}
}
