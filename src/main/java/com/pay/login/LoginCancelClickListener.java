package com.pay.login;

import android.content.DialogInterface;

import com.pay.tool.APCommMethod;

final class LoginCancelClickListener implements DialogInterface.OnClickListener
{
	LoginCancelClickListener(APLoginManager paramAPLoginManager)
	{
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt)
	{
		// The dialog is cancelled before the callback, whichever button was clicked.
		paramDialogInterface.cancel();
		APCommMethod.loginCallBack();
	}
}
