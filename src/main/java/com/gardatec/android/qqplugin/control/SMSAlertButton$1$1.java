/*
 * Dialog click handler whose onClick takes no action.
 */
package com.gardatec.android.qqplugin.control;

import android.content.DialogInterface;

class SMSAlertButton$1$1 implements DialogInterface.OnClickListener {
	final SMSAlertButton$1 outer;

	SMSAlertButton$1$1(SMSAlertButton$1 button) {
		super();
		outer = button;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		return;
	}
}
