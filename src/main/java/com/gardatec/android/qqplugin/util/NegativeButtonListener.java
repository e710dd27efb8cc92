/*
 * Click handler for a CustomDialog button: it closes the dialog, then passes the click on to an
 * optional dialog listener.
 */
package com.gardatec.android.qqplugin.util;

import android.content.DialogInterface;
import android.view.View;

class NegativeButtonListener implements View.OnClickListener {

	final CustomDialog dialog;
	final DialogInterface.OnClickListener listener;

	NegativeButtonListener(CustomDialog dialog, DialogInterface.OnClickListener listener) {
		this.listener = listener;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The dialog is dismissed first. With a null listener the click only closes it; otherwise
		// the listener gets this dialog and 1 as the which value.
		if (listener != null)
			listener.onClick(dialog, 1);
	}
}
