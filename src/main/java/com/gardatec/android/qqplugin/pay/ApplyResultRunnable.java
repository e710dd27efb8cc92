/*
 * Hides the withdraw page's loading view, if it exists, and shows PayHelper's error dialog built
 * from the request's action, code and reply data, using the page's pay mode.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;
import org.json.JSONObject;

import com.gardatec.android.qqplugin.request.PayHelper;

final class ApplyResultRunnable
	implements Runnable
{

	ApplyResultRunnable(WithdrawActivity page, String action, int code, JSONObject data)
	{
		this.page = page;
		this.action = action;
		this.code = code;
		this.data = data;
	}

	public final void run()
	{
		if(page.loadingView != null)
			page.loadingView.setVisibility(View.GONE);
		PayHelper.showErrorDialog(page.activity, action, code, data, page.payMode);
	}

	private WithdrawActivity page;
	private String action;
	private int code;
	private JSONObject data;
}
