/*
 * Reports the exceeded-fingerprint event, sets pay mode 0, refreshes the pay view and restarts
 * payment with the stored pay info. payMode changes before refreshPayView and startPay, so both
 * run with mode 0 already in place.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
*
*		指纹验证次数超限后，切回普通支付方式
*
 */
final class FingerprintExceedRunnable implements Runnable 
{

	private BasePayActivity owner;
	
	FingerprintExceedRunnable(BasePayActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void run()
	{
		TenpayReporter.buildReport(owner.reportContext, owner.getPageName(), "fingerprint.number-exceed-error.go", owner.orderId, owner.merchantId, owner.passFlag, owner.reportSource, owner.reportScene, owner.reportExtra);
		owner.payMode = 0;
		owner.refreshPayView();
		owner.startPay(owner.payInfo);
	}
}
