package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.activity.PayActivity;

//内部使用
final class OpenActivityClickListener implements DialogInterface.OnClickListener {
	private ErrorDialogActivity activity;

	OpenActivityClickListener(ErrorDialogActivity activity) {
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog0, int which) {
		// Starts PayActivity with the extras this dialog got for it (session, token_id, receiver),
		// then finishes this dialog activity.
		Intent i = new Intent(activity.context, PayActivity.class);
		i.putExtras(activity.getIntent());
		activity.startActivity(i);
		activity.finish();
	}
}
