/*
 * Dialog button that passes a stored result code and Bundle to sendCallback and then finishes the
 * activity, so the result is sent before the screen closes.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

class NfcPayActivity$13$1 implements DialogInterface.OnClickListener {
	final NfcPayActivity$13 owner;

	NfcPayActivity$13$1(final NfcPayActivity$13 owner,final int resultCode, final Bundle resultData) {
		this.owner = owner;
		this.resultCode = resultCode;
		this.resultData = resultData;
	}
	
	private final int resultCode;
    private final Bundle resultData;
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.sendCallback(resultCode, resultData);
		owner.activity.finish();
	}

}
