package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;

//内部使用
final class OpenActivityClickListener implements DialogInterface.OnClickListener {
	private ErrorDialogActivity activity;

	OpenActivityClickListener(ErrorDialogActivity a) {
		this.activity = a;
	}

	public final void onClick(DialogInterface dialog0, int which) {
		// Starts PayActivity with no extras, then finishes this dialog activity.
		Intent i = new Intent(activity.context, PayActivity.class);
		activity.startActivity(i);
		activity.finish();
	}
}
