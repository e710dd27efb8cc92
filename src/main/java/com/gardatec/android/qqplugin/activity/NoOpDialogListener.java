/*
 * Dialog button handler with an empty body, passed where a listener object is required.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
