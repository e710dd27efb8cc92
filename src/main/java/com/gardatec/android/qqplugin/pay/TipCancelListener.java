package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

/** The bind-card tip's cancel: the user gives the opening up (-1) and the screen ends. */
final class TipCancelListener implements DialogInterface.OnClickListener
{

	TipCancelListener(final NoPassVerifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
		activity.sendResult(-1, "\u7528\u6237\u653e\u5f03", false);
		activity.finish();
	}

	private NoPassVerifyActivity activity;
}
