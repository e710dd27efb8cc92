package com.gardatec.android.qqplugin.util;

import android.content.Context;

/**
 * A CustomDialog whose message can be changed while it shows (the fingerprint prompt).
 */
public class SimpleDialog extends CustomDialog
{
	public SimpleDialog(Context context, int theme)
	{
		super(context, theme);
	}

	public void setMessage(String message)
	{
		setMessageText(message);
	}
}
