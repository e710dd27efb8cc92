package com.gardatec.sdk.activity;

import android.content.DialogInterface;

/**
 * No-op dialog listener; the activity argument is ignored.
 */
final class TransferDialogListener
	implements android.content.DialogInterface.OnClickListener
{
	TransferDialogListener(QQTransferActivity qqtransferactivity)
	{
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
	}
}
