package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * The OK button of the message that wear pay's authorisation is closed: closes the message.
 */
final class WearPayCloseListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
