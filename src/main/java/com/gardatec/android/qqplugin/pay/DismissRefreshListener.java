/*
 * A dismiss listener for the message shown after QrCodeUpdateTask clears the token. When that
 * message closes, it passes the task's activity to QrCodePayActivity.onQrCodeDismissed.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class DismissRefreshListener implements DialogInterface.OnDismissListener
{
	private QrCodeUpdateTask owner;

	DismissRefreshListener(QrCodeUpdateTask owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialog)
	{
		QrCodePayActivity.onQrCodeDismissed(owner.activity);
    }
}
