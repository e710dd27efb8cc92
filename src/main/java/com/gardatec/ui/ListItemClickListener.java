/*
 * Reports a tapped row to the dialog's itemClickListener, passing its position through
 * mapItemIndex, and then dismisses. With no listener set, the tap is ignored and the dialog stays
 * open.
 */
package com.gardatec.ui;

import android.content.DialogInterface;
import android.view.View;

class ListItemClickListener implements View.OnClickListener {
	final CustomDialog dialog;
	int position;

	public ListItemClickListener(CustomDialog dialog, int position) {
		this.dialog = dialog;
		this.position = position;
	}

	public void onClick(View view) {
		if (dialog.itemClickListener != null) {
			dialog.itemClickListener.onClick(((DialogInterface) dialog), dialog
					.mapItemIndex(position));
			dialog.dismiss();
		}
	}
}
