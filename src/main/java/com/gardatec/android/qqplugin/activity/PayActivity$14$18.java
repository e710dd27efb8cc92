/*
 * Dialog button handler that opens the change-pay-type flow with the first flag false and the
 * second flag true.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class PayActivity$14$18 implements DialogInterface.OnClickListener {
	final PayActivity$14 parent;

	PayActivity$14$18(PayActivity$14 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.gotoChangePayType(false, true);
	}
}
