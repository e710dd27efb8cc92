/*
 * Protocol link on the small open view. It opens the contract URL from ApiConstants in the credit
 * pay activity, then reports the click with empty order id and merchant id slots.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.view.View.OnClickListener;

import com.gardatec.android.qqplugin.util.ApiConstants;
import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
*内部类
*		显示小额开通界面, 协议链接的监听器
*
 */
final class ProtocolClickListener implements OnClickListener
{
	private CreditPayActivity owner;
	
	ProtocolClickListener(CreditPayActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		owner.openUrl(ApiConstants.contractVersionUrl);
		TenpayReporter.buildReportShort(owner.reportContext, owner.getPageName(), "creditpay.smallopen.protocol", "", "", owner.reportSource, owner.reportScene, owner.reportExtra);
	}
}
