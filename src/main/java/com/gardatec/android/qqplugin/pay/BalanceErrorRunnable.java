/*
 * Runs on the activity's handler after MyBalanceActivity.onSuccess: it hides the loading bar, then
 * shows the error dialog for the given command, request type and response, styled by the
 * activity's dialogStyle.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

final class BalanceErrorRunnable implements Runnable 
{
	private String cmd;
	private int requestType;
	private JSONObject response;
	private MyBalanceActivity activity;
	BalanceErrorRunnable(MyBalanceActivity activity, String cmd, int requestType,  JSONObject response) {
		this.activity = activity;
		this.cmd = cmd;
		this.requestType = requestType;
		this.response = response;
	}
	@Override
	public final void run() {
		if (activity.progressBar != null) 
		{
			activity.progressBar.setVisibility(View.GONE);
		}
		
		PayHelper.showErrorDialog(activity.context,cmd,requestType,response,activity.dialogStyle);
	}
}
