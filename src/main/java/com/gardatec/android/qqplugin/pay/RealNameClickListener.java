/*
 * Handles a click on QrCodeUpdateTask's add-card prompt. It reports the addcard event, then starts
 * RealNameActivity for a result under REQUEST_BIND_CARD with the IsShiMing and from_qrcodepay
 * flags set.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;

final class RealNameClickListener implements DialogInterface.OnClickListener
{
	private QrCodeUpdateTask owner;

	RealNameClickListener(QrCodeUpdateTask owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		owner.activity.reportEvent("paycode.non-card.","addcard");
		
		Intent realNameIntent = new Intent(owner.activity, RealNameActivity.class);
		realNameIntent.putExtra("IsShiMing", true);
		realNameIntent.putExtra("from_qrcodepay", true);
		owner.activity.startActivityForResult(realNameIntent, QrCodePayActivity.REQUEST_BIND_CARD);
    }		
}
