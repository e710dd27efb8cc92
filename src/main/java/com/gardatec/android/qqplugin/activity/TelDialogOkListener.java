package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * The OK button of BankCardInfoActivity's phone dialog: dials the bank's phone number.
 */
final class TelDialogOkListener implements DialogInterface.OnClickListener {
	private final BankCardInfoActivity activity;

	TelDialogOkListener(BankCardInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.telNumber)));
	}
}
