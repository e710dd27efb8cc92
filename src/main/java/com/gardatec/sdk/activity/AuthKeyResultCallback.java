/*
 * Handles the result of an auth-key request for FingerPaySettingActivity. It logs the result,
 * hides the loading indicator and reports the event, then on success stores the key and, if
 * mNeedOpenSoter is set, starts the auth flow.
 */
package com.gardatec.sdk.activity;

import com.dorrario.R;
import com.gardatec.sdk.util.SdkLog;

import unnamed.AuthKeyResult;
import unnamed.DialogUtils;
import unnamed.Result;
import unnamed.ResultCallback;
import unnamed.WalletUtils;

final class AuthKeyResultCallback implements ResultCallback {
	final FingerPaySettingActivity activity;

	AuthKeyResultCallback(FingerPaySettingActivity act) {
		activity = act;
	}

	@Override
	public void onResult(Result result) {
		handleAuthKeyResult((AuthKeyResult) result);
	}

	public void handleAuthKeyResult(AuthKeyResult result) {
		SdkLog.logInfo("\u751f\u6210AuthKey\u7ed3\u679c\uff1a" + result.toString());
		activity.dismissLoading();
		WalletUtils.reportWalletEvent(null, "fingerprint.get.authkey", null, null, result.retCode, result.errorMsg);

		if (result.isSuccess()) {
			activity.mAuthKey = result.getAuthKey();
			if (activity.mNeedOpenSoter) {
				activity.startAuthFlow();
			}
		} else {
			// mIgnoreAuthKeyError suppresses one failure only: it is cleared here, so a later
			// failure shows the error toast and finishes the activity.
			if (activity.mIgnoreAuthKeyError) {
				activity.mIgnoreAuthKeyError = false;
			} else {
				String msg = "[" + result.getErrorMsg() + "]"
						+ activity.getString(R.string.dd);
				DialogUtils.showToast(activity.mContext, msg);
				activity.finish();
			}
		}

	}
}
