/*
 * Holds a row's TextView together with its owning CustomDialog.
 */
package com.gardatec.android.qqplugin.util;

import android.widget.TextView;

class ViewHolder
{
	final CustomDialog dialog;
	TextView textView;

	ViewHolder(CustomDialog customdialog)
	{
		dialog = customdialog;
	}
}
