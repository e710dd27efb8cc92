/*
 * Button handler set on the fingerprint dialog after a failed scan; it moves payment from
 * fingerprint to password entry through the activity held by the identify listener.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

/**
 * Class: FingerprintRetryListener
 * PACKAGE: com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     指纹识别错误时，点击“输入密码”的监听接口
 */
final class FingerprintRetryListener implements OnClickListener
{
	private PayFingerprintIdentifyListener fingerprintListener;
	
	FingerprintRetryListener(PayFingerprintIdentifyListener fingerprintListener)
	{
		this.fingerprintListener = fingerprintListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// The activity is reached through the identify listener because this class keeps no
		// reference of its own.
		fingerprintListener.activity.switchToPasswordPay();
	}
}
