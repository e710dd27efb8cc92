/*
 * Dialog button listener that empties the owning BindCardActivity's passwordField on any click,
 * whichever button was pressed.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

final class ClearInputClickListener implements
		DialogInterface.OnClickListener {
	private BindCardActivity activity;

	ClearInputClickListener(BindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.passwordField.setText("");
	}
}
