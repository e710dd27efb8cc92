package com.gardatec.android.qqplugin.util;

import android.view.View;

class RightClickListener
	implements android.view.View.OnClickListener
{
	final CustomDialog dialog;
	private final android.content.DialogInterface.OnClickListener listener;

	RightClickListener(CustomDialog customdialog, android.content.DialogInterface.OnClickListener onclicklistener)
	{
		dialog = customdialog;
		listener = onclicklistener;
	}

	/**
	 * Adapts a DialogInterface listener to the right button: a click dismisses the dialog first
	 * and then, if a listener is set, reports which = 1.
	 */
	public void onClick(View view)
	{
		dialog.dismiss();
		if (listener != null)
			listener.onClick(dialog, 1);
	}
}
