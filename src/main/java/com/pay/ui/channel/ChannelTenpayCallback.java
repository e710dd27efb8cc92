/*
 * Receives the tenpay data answer. On retCode 0 it stores the HTML and order id on the activity,
 * then sends message 0 to tenpayHandler.
 */
package com.pay.ui.channel;

import com.pay.buyManager.IAPTenpayCallBack;

final class ChannelTenpayCallback implements IAPTenpayCallBack {

	private APChannelActivity activity;

	ChannelTenpayCallback(APChannelActivity activity) {
		this.activity = activity;
	}

	public final void onTenpayData(int retCode, String html, String cft_order_id, String custom)
	{
		if(retCode == 0)
		{
			activity.tenpayHtml = html;
			activity.tenpayOrderId = cft_order_id;
			activity.tenpayHandler.sendEmptyMessage(0);
		}
	}
};
