package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;

/** 实人验证监听器 */
final class IdVerifyClickListener implements DialogInterface.OnClickListener
{

	IdVerifyClickListener(final NoPassVerifyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which)
	{

		Intent intent = new Intent(activity, RealNameActivity.class);
		// Opens RealNameActivity in real-person mode with verification not yet valid; the result
		// returns under NoPassVerifyActivity.requestCode.
		intent.putExtra("IsShiMing", true);
		intent.putExtra("IsIdVerifyValid", false);
		activity.startActivityForResult(intent,
				NoPassVerifyActivity.requestCode);

	}

	private NoPassVerifyActivity activity;

}
