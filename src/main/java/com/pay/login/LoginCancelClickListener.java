/*
 * A button click on the login dialog cancels the dialog first and then calls the shared login
 * callback.
 */
package com.pay.login;

import android.content.DialogInterface;

import com.pay.tool.APCommMethod;

final class LoginCancelClickListener implements DialogInterface.OnClickListener
{
	LoginCancelClickListener(APLoginManager loginManager)
	{
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		APCommMethod.loginCallBack();
	}
}
