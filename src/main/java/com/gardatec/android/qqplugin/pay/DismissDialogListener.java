/*
 * Closes the dialog it is attached to and does nothing else. BasePayResponseRunnable uses it as a
 * plain cancel button.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
*
*		关闭对话框
*
 */
final class DismissDialogListener implements OnClickListener
{
	
	DismissDialogListener()
	{
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) 
	{
		dialog.dismiss();
	}
}
