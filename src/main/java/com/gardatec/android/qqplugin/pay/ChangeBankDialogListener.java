/*
 * Change-bank button of a BasePayResponseRunnable dialog. It opens DepositActivity with the
 * owner's pass flag, bank info and deposit parameters, and the result returns to the owner under
 * REQUEST_CODE_CHANGE_BANK.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.view.View;

/**
*
*		余额不足时，更换银行卡按钮的监听器
*
 */
final class ChangeBankDialogListener implements OnClickListener
{
	private BasePayResponseRunnable owner;
	
	ChangeBankDialogListener(BasePayResponseRunnable owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		Intent intent = new Intent(owner.owner, DepositActivity.class);
		intent.putExtra("FromDepositActivity", true);
		// Pay mode 2 also marks the deposit as a fingerprint one.
		if (owner.owner.payMode == 2) 
		{
			intent.putExtra("isFingerPayDeposit", true);
		}
		intent.putExtra("pass_flag", owner.owner.passFlag);
		intent.putExtra("banks_info", owner.owner.banksInfo);
		intent.putExtra(ChargeActivity.EXTRA_DEPOSIT_PARAMS, owner.owner.depositParams);
		owner.owner.startActivityForResult(intent, BasePayActivity.REQUEST_CODE_CHANGE_BANK);
		// In pay mode 0, the order layout and the custom keyboard are hidden after the launch.
		if (owner.owner.payMode == 0) 
		{
			owner.owner.orderLayout.setVisibility(View.GONE);
			owner.owner.keyboardView.setVisibility(View.GONE);
		}
	}
}
