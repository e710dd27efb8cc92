/*
 * Continue button on the credit-pay guide: reports "creditpay.smallopen.go", then finishes with
 * RESULT_OK for the activity that opened the guide.
 */
package com.gardatec.sdk.activity;

import android.app.Activity;
import android.view.View;

import com.gardatec.sdk.util.StatReporter;

final class CreditPayGuideGoListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
        // 上报说明页底部点击继续
        StatReporter.report(activity.mStatUin, activity.mStatSessionId, activity.getStatPageId(),
                "creditpay.smallopen.go", "", "", activity.mStatChannel, activity.mStatScene);
		// The result is set before finish so that it is delivered with the finishing activity.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
	final CreditPayGuideActivity activity;
	CreditPayGuideGoListener(CreditPayGuideActivity activity){
		this.activity = activity;
	}
}
