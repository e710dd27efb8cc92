/*
 * Receives fingerprint authentication events for DepositActivity and updates its hint text,
 * dialog, failure counter and canceller. Success offsets the layout by the panel height and closes
 * the auth UI. Each failed try increments mAuthFailCount and animates the dialog. Cancel resets
 * the counter and the canceller. An error clears the canceller, shows a toast, ends auth and
 * closes the UI.
 */
package com.gardatec.sdk.activity;

import android.graphics.Color;

import com.dorrario.R;
import com.gardatec.sdk.util.CodeTextHelper;
import com.gardatec.sdk.util.SdkLog;

import unnamed.AuthCallback;
import unnamed.DialogUtils;

final class FingerAuthCallback implements AuthCallback {
	final DepositActivity activity;
	final int amount;

	FingerAuthCallback(DepositActivity act, int amt) {
		activity = act;
		amount = amt;
	}

	@Override
	public void onStartAuthentication() {
		activity.onAuthStart();
		if (activity.mAuthHintText != null) {
			activity.mAuthHintText.setText(R.string.cs);
			activity.mAuthHintText.setTextColor(Color.parseColor("#E8A741"));
		}
	}

	@Override
	public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
		SdkLog.logInfo(String.format("onAuthenticationHelp: %d, %s", helpMsgId, helpString));
	}

	@Override
	public void onAuthenticationSucceed() {
		activity.applyOffset(activity.mPanelView.getHeight());
		activity.finishAuthUi();
	}

	@Override
	public void onAuthenticationFailed() {
		activity.mAuthFailCount++;
		DepositActivity.showAuthMessage(activity, activity.getString(R.string.co));

		if (activity.mAuthDialog != null) {
			activity.mAuthDialog.setMessage(activity.getString(R.string.hd));
			activity.mAuthDialog.playAnimation(R.anim.a);
		}

		// Example: with mMaxAuthFailCount set to 3, the third failed try reaches the limit and
		// ends auth; the first two only update the message.
		if (activity.mAuthFailCount >= activity.mMaxAuthFailCount) {
			activity.onAuthFailedFinal();
		}
	}

	@Override
	public void onAuthenticationCancelled() {
		// Reset here so that a later authentication starts counting failures from zero.
		activity.mAuthFailCount = 0;
		activity.mAuthCanceller = null;
		activity.finishAuthUi();
	}

	@Override
	public void onAuthenticationError(int errorCode, CharSequence errString) {
		SdkLog.logInfo("onAuthenticationError:" + errorCode + ",CharSequence:" + errString);
		activity.mAuthCanceller = null;
		String msg = String.format(activity.getString(R.string.ci), CodeTextHelper.getErrorText(amount));
		DialogUtils.showToast(activity.mContext, msg);
		activity.onAuthFailedFinal();
		activity.finishAuthUi();
	}
}
