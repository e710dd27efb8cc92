package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * The account is not registered, so its password cannot be found: the screen closes.
 */
class BindBankActivity$32$1 implements DialogInterface.OnClickListener {
	final BindBankActivity$32 owner;

	BindBankActivity$32$1(BindBankActivity$32 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.finish();
	}
}
