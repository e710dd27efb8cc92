/*
 * Cancel button of the first retcode dialog in BasePayResponseRunnable. It closes the dialog and,
 * only when the system password field is in use, brings up the soft keyboard for that field.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.gardatec.android.qqplugin.util.Utils;

/**
*
*		关闭对话框，并重新弹出密码输入
*
 */
final class CancelDialogListener implements OnClickListener 
{
	private BasePayResponseRunnable owner;
	
	CancelDialogListener(BasePayResponseRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		if (!owner.owner.useCustomInput) 
		{
			Utils.showSoftInput(owner.owner.handler, owner.owner.passwordEdit);
		}
	}
}
