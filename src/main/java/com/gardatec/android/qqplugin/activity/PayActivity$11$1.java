/*
 * Handles a dialog button press by sending the activity's callback with RESULT_OK and a stored
 * bundle, then finishing the activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

class PayActivity$11$1 implements DialogInterface.OnClickListener {
	final PayActivity$11 outer;
	/**
	 * This bundle is supplied when the listener is built and is passed to sendCallback unchanged.
	 */
	private final Bundle result;

	PayActivity$11$1(PayActivity$11 outer, Bundle result) {
		this.outer = outer;
		this.result = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		outer.activity.sendCallback(Activity.RESULT_OK, result);
		outer.activity.finish();
	}
}
