/*
 * Dialog button that only dismisses its dialog, reporting no event and changing no state on the
 * activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class NfcPayActivity$13$9 implements DialogInterface.OnClickListener {
	final NfcPayActivity$13 owner;

	NfcPayActivity$13$9(final NfcPayActivity$13 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
