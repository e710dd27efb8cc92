/*
 * Find-password button of a BasePayResponseRunnable dialog. It opens RealNameActivity with the
 * pass flag plus the forget_pass and from-pay flags set, and the result returns to the owner under
 * REQUEST_CODE_FIND_PASSWORD.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;

/**
*
*		找回密码按钮的监听器
*
 */
final class ForgetPassDialogListener implements OnClickListener 
{
	private BasePayResponseRunnable owner;
	
	ForgetPassDialogListener(BasePayResponseRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(owner.owner, RealNameActivity.class);
		intent.putExtra("pass_flag", owner.owner.passFlag);
		intent.putExtra("forget_pass", true);
		intent.putExtra(ChargeActivity.EXTRA_FROM_PAY, true);
		owner.owner.startActivityForResult(intent, BasePayActivity.REQUEST_CODE_FIND_PASSWORD);
	}
}
