/*
 * Dialog button handler that calls closePay(false) on the base pay activity, whichever button is
 * clicked.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class PayBaseClickListener implements DialogInterface.OnClickListener {
	final BasePayActivity activity;
	
	PayBaseClickListener(BasePayActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.closePay(false);
	}
	
}
