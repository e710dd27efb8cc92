/*
 * Handles a finished request on behalf of PaySuccessActivity, and it is the code that sets the
 * banner URL used by AdWebViewClient.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.gardatec.android.qqplugin.pay.ActionNames;

import org.json.JSONObject;

class BannerRunnable implements Runnable {
	final PaySuccessActivity activity;
	private final String type;
	private final int ret;
	private final JSONObject response;

	BannerRunnable(PaySuccessActivity activity, String type, int ret, JSONObject response) {
		this.activity = activity;
		this.type = type;
		this.ret = ret;
		this.response = response;
	}

	@Override
	public void run() {
		// The progress dialog is dismissed for every type and return code, including results that
		// are then ignored.
		activity.dismissProgressDialog();
		if (type.equals(ActionNames.BANNER)) {
			if (ret == 19) {
				// optString yields an empty string when banner_url is absent. In that case the
				// container stays as it was and nothing loads.
				activity.mPlaceholderText = response.optString("banner_url");
				if (!TextUtils.isEmpty(activity.mPlaceholderText)) {
					((ViewGroup) activity.mAdWebView.getParent()).setVisibility(View.VISIBLE);
					activity.mAdWebView.loadUrl(activity.mPlaceholderText);
				}
			}
		}
	}
}
