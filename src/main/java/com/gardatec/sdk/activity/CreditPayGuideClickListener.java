/*
 * Reports the credit-pay choice under page id 400, hides the chooser's content view and opens
 * CreditPayGuideActivity for a result with request code 101.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.view.View;

import com.gardatec.sdk.util.StatReporter;

final class CreditPayGuideClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {

		/** 信用卡支付开通引导上报 */
		StatReporter.report(activity.mStatUin, activity.mStatSessionId, 400,
				"pay.choose.creditpay", activity.mStatBankType, activity.mTotalFee,
				activity.mStatChannel, activity.mStatScene);

		Intent intent = new Intent(activity, CreditPayGuideActivity.class);
		activity.mContentView.setVisibility(View.GONE);
		// CreditPayGuideGoListener answers this request with RESULT_OK, while the guide's back
		// listener finishes without setting a result.
		activity.startActivityForResult(intent, 101);

	}
	final ChoosePayTypeActivity activity;
	CreditPayGuideClickListener(ChoosePayTypeActivity activity){
		this.activity = activity;
	}
}
