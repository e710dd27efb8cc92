/*
 * Opens the credit-pay protocol URL from Constants through the guide activity, then reports
 * "creditpay.smallopen.protocol". Unlike the why link, there is no empty check.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.gardatec.sdk.util.Constants;
import com.gardatec.sdk.util.StatReporter;

final class CreditPayGuideProtocolListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// 打开协议页面
		activity.openUrl(Constants.CREDIT_PAY_PROTOCOL_URL);
		
        // 加入协议的上报
        StatReporter.report(activity.mStatUin, activity.mStatSessionId, activity.getStatPageId(),
                "creditpay.smallopen.protocol", "", "", activity.mStatChannel, activity.mStatScene);
	}
	final CreditPayGuideActivity activity;
	CreditPayGuideProtocolListener(CreditPayGuideActivity activity){
		this.activity = activity;
	}
}
