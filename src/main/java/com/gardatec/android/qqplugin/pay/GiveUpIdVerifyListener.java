/*
 * Dialog button handler for declining identity verification: it reports -1 with an abandonment
 * message and finishes the activity, without dismissing the dialog itself.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

/** 放弃实人验证监听器 */
final class GiveUpIdVerifyListener implements DialogInterface.OnClickListener
{

	GiveUpIdVerifyListener(final NoPassVerifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which)
	{

		activity.sendResult(-1, "用户主动放弃实名", false);
		activity.finish();

	}

	private NoPassVerifyActivity activity;

}
