/*
 * Handles a left-button click by dismissing the dialog first and then calling the given listener
 * with the dialog and index 0. The right button reports 1 instead.
 */
package com.gardatec.ui;

import android.content.DialogInterface;
import android.view.View;

class LeftButtonClickListener implements View.OnClickListener {
	final CustomDialog dialog;
	private final DialogInterface.OnClickListener listener;

	LeftButtonClickListener(CustomDialog dialog, DialogInterface.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	public void onClick(View v) {
		dialog.dismiss();
		if (listener != null) {
			listener.onClick(((DialogInterface) dialog), 0);
		}
	}
}
