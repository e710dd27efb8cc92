/*
 * Button handler for the dialog opened by ConfirmDialogClickListener; its click does nothing.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class ConfirmNoOpClickListener
	implements android.content.DialogInterface.OnClickListener
{
	ConfirmNoOpClickListener(ConfirmDialogClickListener confirmDialogClickListener)
	{
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
	}
}
