package com.gardatec.sdk.activity;

import android.content.DialogInterface;

/**
 * No-op dialog listener; the activity argument is not kept.
 */
final class PsdMgrDialogListener
	implements android.content.DialogInterface.OnClickListener
{
	PsdMgrDialogListener(PsdMgrActivity owner)
	{
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i)
	{
	}
}
