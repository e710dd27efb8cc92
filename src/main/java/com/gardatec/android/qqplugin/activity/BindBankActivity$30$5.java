package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * The card data was refused (28010402): back to the card step.
 */
class BindBankActivity$30$5 implements DialogInterface.OnClickListener {
	final BindBankActivity$30 owner;

	BindBankActivity$30$5(BindBankActivity$30 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		owner.activity.showView(0);
	}
}
