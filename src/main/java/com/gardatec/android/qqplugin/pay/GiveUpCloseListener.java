/*
 * Dialog button handler for closing: it dismisses the dialog, reports -1 as a voluntary
 * abandonment and finishes the activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class GiveUpCloseListener implements DialogInterface.OnClickListener
{

	GiveUpCloseListener(final NoPassVerifyActivity activity)
	{

		this.activity = activity;

	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{

		// 点击关闭一定是主动放弃
		dialog.dismiss(); // 调用dialog.dismiss后会消失
		activity.sendResult(-1, "用户点击关闭主动放弃", false);
		activity.finish();

	}

	private NoPassVerifyActivity activity;

}
