/*
 * Click handler for the help link on mobile number verification; it shows an informational dialog
 * with an OK button and logs the click.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import android.view.View.OnClickListener;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;

/**
 * Class: MobileNumHelpListener
 * PACKAGE: com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     手机号为什么要验证的帮助点击事件监听
 */
final class MobileNumHelpListener implements OnClickListener
{
	private PayActivity activity;
	
	MobileNumHelpListener(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		// Passes null for the second button's text and listener; OK gets a NoOpClickListener,
		// which adds no action of its own.
		QUIProxy.createCustomDialog(activity.context, 230, null, activity.getString(R.string.qb_tenpay_ctpay_mobilenum_help),
				activity.getString(R.string.qb_tenpay_dialog_ok), null, null, new NoOpClickListener());
		activity.reportEvent("smallpay.sms.why");// 发送日志
	}
}
