package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog.
 */
final class EmptyDialogListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
