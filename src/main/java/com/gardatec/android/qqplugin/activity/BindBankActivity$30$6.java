package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * A wrong password (28010403): the cleared six-digit field takes the focus again.
 */
class BindBankActivity$30$6 implements DialogInterface.OnClickListener {
	final BindBankActivity$30 owner;

	BindBankActivity$30$6(BindBankActivity$30 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.mPassEditSix.requestFocus();
	}
}
