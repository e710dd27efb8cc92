/*
 * Dialog button listener, created by ServerResponseTask, that ends the bind activity on any click.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

final class ConfirmExitClickListener implements DialogInterface.OnClickListener {
	private ServerResponseTask parent;

	ConfirmExitClickListener(ServerResponseTask parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The Bundle stays empty; it is handed to setResultWithBundle with -1 only when returnMode
		// is 1, and finish runs either way.
		Bundle retBundle = new Bundle();
		if (parent.activity.returnMode == 1) {
			parent.activity.setResultWithBundle(-1, retBundle);
		}
		parent.activity.finish();
	}
}
