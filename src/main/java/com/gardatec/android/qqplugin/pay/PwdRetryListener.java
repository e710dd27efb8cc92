/*
 * Retry button of the wrong-password dialog: it brings back the soft keyboard for the plain
 * password field, logs the retry when not in direct return mode, and closes the dialog.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.gardatec.android.qqplugin.util.Utils;

/**
 * Class: PwdRetryListener
 * PACKAGE: com.gardatec.android.qqplugin.pay
 * DESCRIPTION:
 *     支付密码错误时，点“重试”的事件监听
 */
final class PwdRetryListener implements OnClickListener
{
	private PayResponseHandler outer;
	
	PwdRetryListener(PayResponseHandler handler)
	{
		outer = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Only the plain bankCardText field is given the system keyboard; the secure input is left
		// as it is.
		if (!outer.activity.useSafeInput)
		{
			Utils.showSoftInput(outer.activity.handler, outer.activity.bankCardText);
		}

		if (!outer.activity.directReturn)
		{
			outer.activity.reportEvent("pwd.error.retry");
		}

		dialog.dismiss();
	}
}
