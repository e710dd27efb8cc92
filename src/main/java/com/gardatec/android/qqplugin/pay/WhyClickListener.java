/*
 * Why button on the small open view. It opens the activity's explain URL in the activity and
 * reports the click.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
*内部类
*		显示小额开通界面, 为什么?按钮的监听器
*
 */
final class WhyClickListener implements OnClickListener
{
	private CreditPayActivity owner;
	
	WhyClickListener(CreditPayActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(View v)
	{
		// A null or empty explain URL makes the click do nothing, not even the report.
		if (!TextUtils.isEmpty(owner.explainUrl))
		{
			owner.openUrl(owner.explainUrl);
			TenpayReporter.buildReportShort(owner.reportContext, owner.getPageName(), "creditpay.smallopen.why", "", "", owner.reportSource, owner.reportScene, owner.reportExtra);
		}
	}
}
