/*
 * Runnable that handles a failed request in BankPayActivity. It hides the loading view and always
 * shows PayHelper's error dialog. For retcode 28010403 it also clears the card field and shows
 * retmsg in a second dialog. For request id 7 of AjClassHolder.className in the bind flow, that
 * retcode also empties the error text.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.AjClassHolder;
import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

final class BankPayErrorTask implements Runnable
{
	private BankPayActivity activity;
	private JSONObject json;
	private String requestName;
	private int requestId;

	BankPayErrorTask(BankPayActivity activity, JSONObject json, String requestName, int requestId)
	{
		this.activity = activity;
		this.json = json;
		this.requestName = requestName;
		this.requestId = requestId;
	}

	@Override
	public final void run()
	{
		if (activity.loadingView != null)
			activity.loadingView.setVisibility(View.GONE);
		// A missing retcode yields an empty string, which matches none of the checks below.
		String str = this.json.optString("retcode");
		PayHelper.showErrorDialog(activity.context, this.requestName, this.requestId, this.json, this.activity.requestType);

		if ("28010403".equals(str))
		{
			activity.bankCardText.setInputText("");
			QUIProxy.createCustomDialog(activity.context, 230, null, this.json.optString("retmsg"), activity.getString(R.string.qb_tenpay_dialog_ok), null, null, new DialogOkClickListener());
        
		}
		
		if (AjClassHolder.className.equals(this.requestName))
		{
			switch (this.requestId)
			{
			case 7:
				if ("28010403".equals(str) && activity.isBindFlow)
				{
					activity.bankCardText.setInputText("");
					activity.errorText.setText("");
				}
				break;
			default:
				break;
			}
		}
	}
}
