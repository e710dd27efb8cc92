package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.activity.BindBankActivity;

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

		Intent intent = new Intent(activity, BindBankActivity.class);
		// Opens the bind-card screen (as bindCardVerify does) in real-person mode with verification not yet valid; the result
		// returns under NoPassVerifyActivity.requestCode.
		intent.putExtra("IsShiMing", true);
		intent.putExtra("IsIdVerifyValid", false);
		intent.putExtra("uin", activity.uin);
		activity.startActivityForResult(intent,
				NoPassVerifyActivity.requestCode);

	}

	private NoPassVerifyActivity activity;

}
