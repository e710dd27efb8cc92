/*
 * The click listener handed to QrCodeUpdateTask's promotion-fee error dialog, and its handler does
 * no work.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class PayErrorOkListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
    }
}
