/*
 * When an agreement URL is set, a click on the confirm-transaction screen reports the
 * "trade.deduction.agreement" event and then opens that URL through the activity.
 */
package com.gardatec.sdk.activity;

import android.text.TextUtils;
import android.view.View;

import com.gardatec.sdk.util.StatReporter;

final class AgreementClickListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		// An empty or null agreement URL makes the click do nothing, not even the report.
		if (!TextUtils.isEmpty(activity.mAgreementUrl)) {
			StatReporter.report(activity.mStatUin, activity.mStatSessionId, activity.mStatPageId,
					"trade.deduction.agreement",
					activity.mStatBankType, activity.mTotalFee, activity.mStatChannel, activity.mStatScene);
			activity.openUrl(activity.mAgreementUrl);
		}

	}
	final ConfirmTransactionActivity activity;
	AgreementClickListener(ConfirmTransactionActivity activity){
		this.activity = activity;
	}
}
