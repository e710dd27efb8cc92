/*
 * Shows a dialog on the forget-password host for a server response, built from the response's
 * retcode, retmsg and optional link fields. Its buttons are wired to RetcodeDialogListener, and
 * also to UrlDialogListener when a link is offered. With no response at all, it clears the session
 * cache and closes the host right away.
 */
package com.gardatec.android.qqplugin.pay;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.SessionCache;
import com.gardatec.android.qqplugin.util.Utils;

import org.json.JSONObject;

final class RetcodeDialogTask implements Runnable
{
	final ForgetPasswdActivity host;
	private JSONObject response;
	
	RetcodeDialogTask(ForgetPasswdActivity host, JSONObject response)
	{
		this.host = host;
		this.response = response;
	}
	
	@Override
	public final void run()
	{		
		if(this.response != null)
		{
			String retCode = this.response.optString("retcode");
			String err = this.response.optString("retmsg");
			RetcodeDialogListener lsnr = new RetcodeDialogListener(this, retCode, err);

			// optString yields "" for missing keys, so an absent link or button text falls through
			// to the single-button dialog.
			String msg = this.response.optString("retmsg");
			String url = this.response.optString("returl");
			String leftButton = this.response.optString("lbutton"); 
			String rightButton = this.response.optString("rbutton");
			// a two-button dialog with a link is shown only when the server sends url and both button texts
			if(!Utils.isEmpty(url) && !Utils.isEmpty(leftButton)
					&& !Utils.isEmpty(rightButton))
			{
				// Button texts and listeners are passed in matching order: the URL listener
				// follows the left text, and the return-code listener follows the right.
				QUIProxy.createCustomDialog(host.hostActivity, 230, null, msg, leftButton, rightButton, new UrlDialogListener(this, url), lsnr);
			}
			else
			{
				QUIProxy.createCustomDialog(host.hostActivity, 230, null, err, host.getString(R.string.qb_tenpay_dialog_ok), null, null, lsnr);
			}
			
		}
		else
		{
			SessionCache.getInstance().invalidate();
			host.finish();
		}
	}
}
