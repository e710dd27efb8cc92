package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * The typed card is already bound: closing the notice clears the card number so another can be
 * typed.
 */
class BindBankActivity$10$1 implements DialogInterface.OnClickListener {
	final BindBankActivity$10 owner;

	BindBankActivity$10$1(BindBankActivity$10 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.mBinCardEdit.setText("");
	}
}
