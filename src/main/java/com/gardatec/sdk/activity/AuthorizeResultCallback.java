/*
 * Handles the authorize-and-sign result for DepositActivity and picks the next step by outcome and
 * retCode. On success the signed info is stored, and its account id must be in mAllowedBankIds
 * before the password is submitted. Codes 12, 11 and 3 end auth, show a toast and close finger pay
 * for the order. Code 21 shows a dialog with a retry button wired to AuthorizeRetryClickListener.
 * Code 24 is ignored, and any other code ends auth unless the activity is finishing.
 */
package com.gardatec.sdk.activity;

import android.widget.Toast;

import com.dorrario.R;
import com.gardatec.enter.ApiFinger;
import com.gardatec.sdk.util.CodeTextHelper;
import com.gardatec.sdk.util.SdkLog;

import unnamed.AuthorizeResult;
import unnamed.DialogUtils;
import unnamed.Result;
import unnamed.ResultCallback;

final class AuthorizeResultCallback implements ResultCallback {
	final DepositActivity activity;
	/**
	 * Passed to CodeTextHelper to choose the message text, and read again by
	 * AuthorizeRetryClickListener for the retry message.
	 */
	final int amount;

	AuthorizeResultCallback(DepositActivity act, int amt) {
		activity = act;
		amount = amt;
	}

	@Override
	public void onResult(Result result) {
		handleAuthorizeResult((AuthorizeResult) result);
	}

	public void handleAuthorizeResult(AuthorizeResult result) {
		SdkLog.logInfo("requestAuthorizeAndSign: " + result.toString());

		if (result.isSuccess()) {
			activity.mAuthorizedInfo = result.getAuthorizedSign();
			String bankId = activity.mAuthorizedInfo.getAccountId();

			if (activity.mAllowedBankIds != null && activity.mAllowedBankIds.contains(bankId)) {
				activity.markAuthorized();
				activity.submitPasswd();
			} else {
				// When mAllowedBankIds is null, neither the toast nor the final-failure step runs;
				// only the loading indicator is dismissed.
				if (activity.mAllowedBankIds != null) {
					DialogUtils.showToastWithDuration(activity.mContext, activity.getString(R.string.ed),
							Toast.LENGTH_LONG);
					activity.onAuthFailedFinal();
				}
				activity.dismissLoading();
			}
		} else if (result.retCode == 12
				|| result.retCode == 11 || result.retCode == 3) {
			activity.onAuthFailedFinal();
			String msg = String.format(activity.getString(R.string.cp), CodeTextHelper.getErrorText(amount),
					CodeTextHelper.getErrorText(amount));
			DialogUtils.showToastWithDuration(activity.mContext, msg, Toast.LENGTH_LONG);
			ApiFinger fapi = new ApiFinger();
			fapi.closeFingerPay(activity.mContext, activity.mOrderId);
		} else if (result.retCode == 21) {
			DepositActivity.showDialogMessage(activity,
					CodeTextHelper.getDialogText(amount));
			if (activity.mAuthDialog != null) {
				activity.mAuthDialog.setPositiveButton(R.string.hd,
						new AuthorizeRetryClickListener(this), false);
			}
		} else if (result.retCode != 24) {
			if (!activity.isFinishing()) {
				activity.onAuthFailedFinal();
			}
		}
	}
}
