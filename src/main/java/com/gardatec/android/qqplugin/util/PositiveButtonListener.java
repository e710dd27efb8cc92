/*
 * Click handler for a CustomDialog button: it closes the dialog, then passes the click on to an
 * optional dialog listener.
 */
package com.gardatec.android.qqplugin.util;

import android.content.DialogInterface;
import android.view.View;

class PositiveButtonListener implements View.OnClickListener {

	final CustomDialog dialog;
	final DialogInterface.OnClickListener listener;

	PositiveButtonListener(CustomDialog dialog, DialogInterface.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// The steps run in the same order as in NegativeButtonListener, but the listener gets 0
		// rather than 1 as the which value, so one listener can tell the two buttons apart.
		if (listener != null)
			listener.onClick(dialog, 0);
	}
}
