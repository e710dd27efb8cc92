/*
 * Cancel button of the fingerprint prompt: it logs a cancel event and reports a failed fingerprint
 * outcome to PayActivity, which decides what happens next.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Class: FingerprintCancelListener
 * PACKAGE: com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     指纹识别提示框，点击“取消”的监听事件
 */
final class FingerprintCancelListener implements OnClickListener
{
	private PayActivity activity;
	
	FingerprintCancelListener(PayActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		activity.reportEvent("fingerprint.vertification-pay.cancel");

		// false marks the attempt as not verified; the identify listener makes the same call with
		// true when the scan matches.
		activity.onFingerprintResult(false);
	}
}
