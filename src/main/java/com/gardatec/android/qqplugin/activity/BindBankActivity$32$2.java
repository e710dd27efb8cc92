package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * After the register-bind tip has closed, the screen finishes (its result is already set).
 */
class BindBankActivity$32$2 implements DialogInterface.OnClickListener {
	final BindBankActivity$32 owner;

	BindBankActivity$32$2(BindBankActivity$32 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.finish();
	}
}
