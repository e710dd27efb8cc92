package com.gardatec.sdk.activity;

import com.dorrario.R;
import com.gardatec.sdk.util.CodeTextHelper;
import com.gardatec.sdk.util.SdkLog;

import unnamed.DialogUtils;
import unnamed.FingerprintListener;

/**
 * Fingerprint listener bound to a pay activity; code selects the text shown in the error toast.
 */
final class FingerprintCallback implements FingerprintListener
{

	final BasePayActivity activity;
	final int code;

	FingerprintCallback(BasePayActivity owner, int i)
	{
		super();
		activity = owner;
		code = i;
	}

	@Override
	public void onAuthenticationError(int i, CharSequence charSequence)
	{
		SdkLog.logInfo((new StringBuilder()).append("onAuthenticationError:").append(i).append(",CharSequence:").append(charSequence).toString());
		// The toast shows text for the stored code, not for the error number i, which is only
		// logged.
		String s = String.format(activity.getString(R.string.fingerprint_error_format), new Object[] {
			CodeTextHelper.getCodeText(code)
		});
		DialogUtils.showToast(activity.context, s);
		activity.cancelFingerprint();
		BasePayActivity.access$000(activity);
	}

	@Override
	public void onAuthenticationFailed()
	{
		// Each failed match counts up, and reaching maxFingerFailCount cancels the fingerprint
		// flow.
		activity.fingerFailCount++;
		activity.showFingerprintTip(activity.getString(R.string.fingerprint_retry_tip));
		if(((BasePayActivity) (activity)).fingerprintDialog != null)
		{
			((BasePayActivity) (activity)).fingerprintDialog.setMessage(activity.getString(R.string.fingerprint_fail_message));
			((BasePayActivity) (activity)).fingerprintDialog.playIconAnimation(R.anim.animId1);
		}
		if(activity.fingerFailCount >= activity.maxFingerFailCount)
		{
			activity.cancelFingerprint();
			BasePayActivity.access$000(activity);
		}
	}

	@Override
	public void onAuthenticationHelp(int i, CharSequence charSequence)
	{
		String s = String.format("onAuthenticationHelp: %d, %s", new Object[] {
			Integer.valueOf(i), charSequence
		});
		SdkLog.logInfo(s);
	}

	@Override
	public void onAuthenticationCancelled()
	{
		// Cancellation resets the failure count and drops fingerprintAuth, so a later attempt
		// starts from zero failures.
		activity.fingerFailCount = 0;
		activity.fingerprintAuth = null;
		BasePayActivity.access$000(activity);
	}

	@Override
	public void onAuthenticationSucceed()
	{
		SdkLog.logInfo("onAuthenticationSucceed()");
		activity.payByFingerprint();
		BasePayActivity.access$000(activity);
	}

	@Override
	public void onStartAuthentication()
	{
		activity.prepareFingerprint();
		activity.showFingerprintDialog();
	}
}
