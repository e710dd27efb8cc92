/*
 * Supplies a dialog click handler whose onClick ignores both the dialog and the button index.
 */
package com.gardatec.android.qqplugin.control;

import android.content.DialogInterface;

class EmptyDialogClickListener implements android.content.DialogInterface.OnClickListener {
	/*
	 * 空监听者
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
