/*
 * Handles a failed password-page request: hides the error view and shows PayHelper's error dialog.
 * For retcode "28010403" it also clears the page error and opens a second dialog. That dialog
 * shows the server's retmsg with retry and find-password labels, and takes
 * WithdrawForgetPassListener and DialogClickListener as its two handlers.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

final class PasswordResultRunnable
	implements Runnable
{

	PasswordResultRunnable(PasswordPage page, JSONObject data, String action, int code)
	{
		this.page = page;
		this.data = data;
		this.action = action;
		this.code = code;
	}

	public final void run()
	{
		if(page.errorView != null)
			page.errorView.setVisibility(View.GONE);
		String s = data.optString("retcode");
		PayHelper.showErrorDialog(page.activity, action, code, data, page.payMode);
		if("28010403".equals(s))
		{
			PasswordPage.clearError(page);
			QUIProxy.createCustomDialog(page.activity, 230, null, data.optString("retmsg"), page.getString(R.string.qb_tenpay_retry), page.getString(R.string.qb_tenpay_find_pwd), new WithdrawForgetPassListener(this), new DialogClickListener(this));
		}
	}

	/**
	 * Package-visible so the dialog listeners can reach the page.
	 */
	final PasswordPage page;
	private JSONObject data;
	private String action;
	private int code;
}
