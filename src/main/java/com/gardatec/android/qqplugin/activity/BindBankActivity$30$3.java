package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * Closes the bind error; the typed data stays for another try.
 */
class BindBankActivity$30$3 implements DialogInterface.OnClickListener {
	final BindBankActivity$30 owner;

	BindBankActivity$30$3(BindBankActivity$30 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
