/*
 * Back button on the small open view. It reports the click and finishes the credit pay activity
 * without calling setResult, unlike GoClickListener.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.view.View.OnClickListener;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
*内部类
*		显示小额开通界面, 后退按钮的监听器
*
 */
final class SmallOpenBackClickListener implements OnClickListener
{
	private CreditPayActivity owner;
	
	SmallOpenBackClickListener(CreditPayActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		TenpayReporter.buildReportShort(owner.reportContext, owner.getPageName(), "creditpay.smallopen.back", "", "", owner.reportSource, owner.reportScene, owner.reportExtra);
		owner.finish();
	}
}
