/*
 * Handles the pay tap. It stores the typed amount as the shared save number and reports
 * "sdk.accountinput.sure" with reportPrefix plus the amount. It then submits through requestSubmit
 * only when the amount is non-empty and not exactly "0"; otherwise it shows a toast.
 */
package com.pay.ui.saveAccount;

import android.text.TextUtils;
import android.view.View;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APUICommonMethod;

final class PayClickListener implements View.OnClickListener {
	private APSaveAccountActivity activity;
	
	PayClickListener(APSaveAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		String tmpAmount = activity.amountInput.getEditText().getText().toString();
		APDataInterface.singleton().setSaveNumber(tmpAmount);
		APDataReportManager.getInstance().insertData("sdk.accountinput.sure", activity.saveType, null, activity.reportPrefix + tmpAmount, null);

		boolean checkamountless=!TextUtils.isEmpty(tmpAmount)&&!"0".equals(tmpAmount);
		if (checkamountless) {
			APSaveAccountActivity.requestSubmit(activity);
		} else {
			APUICommonMethod.showToastAlert(activity, "请输入充值数量", null, true);
		}
	}
}
