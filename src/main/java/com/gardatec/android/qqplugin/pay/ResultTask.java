/*
 * Shows a dialog for a request's response on the page. A response to the command named by
 * XClassHolder.className whose retcode is the literal checked here triggers onPasswordError and a
 * retry or find-password dialog. Every other response goes to PayHelper's error dialog.
 */
package com.gardatec.android.qqplugin.pay;

import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.request.PayHelper;

import org.json.JSONObject;

final class ResultTask implements Runnable {
	private String cmd;
	final BindBaseActivity page;
	private int requestType;
	private JSONObject json;

	ResultTask(BindBaseActivity parent, String cmd, JSONObject json, int requestType) {
		this.page = parent;
		this.cmd = cmd;
		this.json = json;
		this.requestType = requestType;
	}

	@Override
	public final void run() {
		if ((this.cmd.equals(com.gardatec.android.qqplugin.request.XClassHolder.className))
				&& ("28010403".equals(this.json.optString("retcode")))) {
			this.page.onPasswordError();
			// The message text comes from retmsg, and the retry button is wired to
			// RetryClickListener, which calls resetInput.
			QUIProxy.createCustomDialog(page.context, 230, null, this.json.optString("retmsg"), page.getString(R.string.qb_tenpay_retry), page.getString(R.string.qb_tenpay_find_pwd), new RetryClickListener(this), new RefreshOnDismissClickListener());
		} else
			PayHelper.showErrorDialog(page.context, cmd, requestType, json, page.bizType);
	}
}
