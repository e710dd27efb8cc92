/*
 * Opens the guide activity's mWhyUrl and reports "creditpay.smallopen.why". When that URL is null
 * or empty, the click does nothing and sends no report.
 */
package com.gardatec.sdk.activity;

import android.text.TextUtils;
import android.view.View;

import com.gardatec.sdk.util.StatReporter;

final class CreditPayGuideWhyListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(activity.mWhyUrl)) {
			activity.openUrl(activity.mWhyUrl);
			
			// 上报为什么？
	        StatReporter.report(activity.mStatUin, activity.mStatSessionId, activity.getStatPageId(),
	                "creditpay.smallopen.why", "", "", activity.mStatChannel, activity.mStatScene);
		}
	}
	final CreditPayGuideActivity activity;
	CreditPayGuideWhyListener(CreditPayGuideActivity activity){
		this.activity = activity;
	}
}
