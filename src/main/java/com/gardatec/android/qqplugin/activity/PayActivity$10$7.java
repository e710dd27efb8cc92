/*
 * Handles a dialog button press by only dismissing the dialog, with no report or navigation.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class PayActivity$10$7 implements DialogInterface.OnClickListener {
	final PayActivity$10 outer;

	PayActivity$10$7(PayActivity$10 outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
