/*
 * Adapts a DialogInterface listener to the left button: a click dismisses the dialog first and
 * then, if a listener is set, reports which = 0.
 */
package com.gardatec.android.qqplugin.util;

import android.view.View;

class LeftClickListener
	implements android.view.View.OnClickListener
{
	final CustomDialog dialog;
	private final android.content.DialogInterface.OnClickListener listener;

	LeftClickListener(CustomDialog customdialog, android.content.DialogInterface.OnClickListener onclicklistener)
	{
		dialog = customdialog;
		listener = onclicklistener;
	}

	public void onClick(View view)
	{
		dialog.dismiss();
		if (listener != null)
			listener.onClick(dialog, 0);
	}
}
