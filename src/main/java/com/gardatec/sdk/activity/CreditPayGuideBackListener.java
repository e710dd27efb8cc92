/*
 * Back button on the credit-pay guide page: reports "creditpay.smallopen.back" with empty bank
 * type and fee, then finishes the activity without setting a result.
 */
package com.gardatec.sdk.activity;

import android.view.View;

import com.gardatec.sdk.util.StatReporter;

final class CreditPayGuideBackListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		
		// 上报底部点击取消
        StatReporter.report(activity.mStatUin, activity.mStatSessionId, activity.getStatPageId(),
                "creditpay.smallopen.back", "", "", activity.mStatChannel, activity.mStatScene);

		activity.finish();
	}
	final CreditPayGuideActivity activity;
	CreditPayGuideBackListener(CreditPayGuideActivity activity){
		this.activity = activity;
	}
}
