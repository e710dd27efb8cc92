/*
 * Dialog button for a fingerprint update error. It reports the event, calls resetFingerprint,
 * drops to pay mode 0, refreshes the view and restarts payment with the stored pay info.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.gardatec.android.qqplugin.util.TenpayReporter;

/**
*
*		指纹信息更新出错后，切回普通支付方式
*
 */
final class FingerprintUpdateErrorListener implements OnClickListener 
{
	private BasePayActivity owner;
	
	FingerprintUpdateErrorListener(BasePayActivity owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		TenpayReporter.buildReport(owner.reportContext, owner.getPageName(), "fingerprint.update-error.go", owner.orderId, owner.merchantId, owner.passFlag, owner.reportSource, owner.reportScene, owner.reportExtra);
		// Reset runs first, so the mode switch and the restart happen after resetFingerprint is
		// done.
		owner.resetFingerprint();
		owner.payMode = 0;
		owner.refreshPayView();
		owner.startPay(owner.payInfo);
	}

}
