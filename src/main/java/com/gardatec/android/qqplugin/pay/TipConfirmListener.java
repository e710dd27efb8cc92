package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

/** The bind-card tip's confirm: opens the bind-card screen with the tip's returl. */
final class TipConfirmListener implements DialogInterface.OnClickListener
{

	TipConfirmListener(final NoPassVerifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
		activity.openBindCard(activity.tipUrl);
	}

	private NoPassVerifyActivity activity;
}
