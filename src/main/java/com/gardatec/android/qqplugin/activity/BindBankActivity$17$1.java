package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * Closes the bank phone notice.
 */
class BindBankActivity$17$1 implements DialogInterface.OnClickListener {
	final BindBankActivity$17 owner;

	BindBankActivity$17$1(BindBankActivity$17 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
