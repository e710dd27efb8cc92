package com.gardatec.ui;

import android.content.DialogInterface;
import android.view.View;

/**
 * Handles a right-button click by dismissing the dialog first and then calling the given listener
 * with the dialog and index 1. The left button reports 0 instead.
 */
class RightButtonClickListener implements View.OnClickListener {
	final CustomDialog dialog;
	private final DialogInterface.OnClickListener listener;

	RightButtonClickListener(CustomDialog dialog, DialogInterface.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	public void onClick(View v) {
		dialog.dismiss();
		if (listener != null) {
			listener.onClick(((DialogInterface) dialog), 1);
		}
	}
}
