/*
 * Dialog button handler for BusinessPayActivity whose click does nothing, leaving the dialog's own
 * behaviour.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class EmptyDialogClickListener
	implements android.content.DialogInterface.OnClickListener
{
	EmptyDialogClickListener(BusinessPayActivity businessPayActivity)
	{
	}

	public final void onClick(DialogInterface dialogInterface, int i)
	{
	}
}
