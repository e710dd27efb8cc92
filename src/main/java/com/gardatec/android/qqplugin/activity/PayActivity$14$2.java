/*
 * Dialog button handler that ends the payment screen: it reports result code -1 with no bundle,
 * then finishes the activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class PayActivity$14$2 implements DialogInterface.OnClickListener {
	final PayActivity$14 parent;

	PayActivity$14$2(PayActivity$14 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.parent.activity.sendCallback(-1, null);
		this.parent.activity.finish();
	}
}
