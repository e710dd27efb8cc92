/*
 * Click handler for the wx pay option of a PayChooseActivity. It reports the click, then, when
 * wxApi exists, checks that the app is installed and supports the pay API. If either check fails
 * it reports the failure, shows a toast and stops; otherwise it calls launchWxPay.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.TenpayReporter;

final class WeixinPayClickListener
	implements android.view.View.OnClickListener
{

	WeixinPayClickListener(PayChooseActivity payChooseActivity)
	{
		activity = payChooseActivity;
	}

	@Override
	public final void onClick(View view)
	{
		TenpayReporter.buildReportShort(activity.sessionId, activity.getPayType(), "pay.choose.weixin", activity.payId, activity.totalFee, activity.payChannel, activity.extra, activity.resultReceiver);
		// With a null wxApi, both checks are skipped and launchWxPay is called directly.
		if(activity.wxApi != null)
		{
			try
			{
				if(!activity.wxApi.isWXinstalled())
				{
					TenpayReporter.buildReportShort(activity.sessionId, activity.getPayType(), "extra.wxpay.noinstall", activity.payId, activity.totalFee, activity.payChannel, activity.extra, activity.resultReceiver);
					activity.showToast(activity.context, R.string.qb_tenpay_wx_n_i);
					return;
				}
			}
			catch(Exception installException)
			{
				installException.printStackTrace();
			}
			try
			{
				if(!activity.wxApi.isWXsupportPayApi())
				{
					TenpayReporter.buildReportShort(activity.sessionId, activity.getPayType(), "extra.wxpay.noinstall", activity.payId, activity.totalFee, activity.payChannel, activity.extra, activity.resultReceiver);
					activity.showToast(activity.context, R.string.qb_tenpay_wx_l_v);
					return;
				}
			}
			catch(Exception exception)
			{
				exception.printStackTrace();
			}
		}
		activity.launchWxPay();
	}

	private PayChooseActivity activity;
}
