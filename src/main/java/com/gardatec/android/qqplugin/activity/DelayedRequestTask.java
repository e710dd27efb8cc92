/*
 * Runnable that sends a deferred request for a PayFragment. When run, it hides the fragment's
 * changePwdView if one exists, then passes the stored action, request type and data to
 * RequestSender, and the reply goes to the fragment's resultCallback.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.hongbao.RequestSender;

import org.json.JSONObject;

final class DelayedRequestTask implements Runnable {
	private PayFragment fragment;
	private final String action;
	private final int requestType;
	private final JSONObject data;

	DelayedRequestTask(PayFragment paramPayFragment, String action,
							  int requestType, JSONObject data) {
		this.fragment = paramPayFragment;
		this.action = action;
		this.requestType = requestType;
		this.data = data;
	}

	@Override
	public final void run() {
		if (this.fragment.changePwdView != null) {
			this.fragment.changePwdView.setVisibility(View.GONE);
		}
		RequestSender.send(this.fragment.context, action, requestType, data,
				fragment.resultCallback);
	}
}
