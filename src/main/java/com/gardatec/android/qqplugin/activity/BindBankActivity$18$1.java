package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * Closes the bank phone notice.
 */
class BindBankActivity$18$1 implements DialogInterface.OnClickListener {
	final BindBankActivity$18 owner;

	BindBankActivity$18$1(BindBankActivity$18 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
