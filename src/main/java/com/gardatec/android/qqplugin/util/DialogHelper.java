package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The bind-card screens' name for the message dialogs of DialogUtil (same buttons, same order of
 * listeners: the first goes with the right button, the second with the left one).
 */
public final class DialogHelper {
	private DialogHelper() {
	}

	public static SimpleDialog createDialog(Context ctx, int theme, String title, String message, int leftId, int rightId,
			DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener) {
		return DialogUtil.createDialog(ctx, theme, title, message, leftId, rightId, rightListener, leftListener);
	}

	public static SimpleDialog createDialog(Context ctx, int theme, String title, CharSequence message, String leftText,
			String rightText, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener) {
		return DialogUtil.createDialog(ctx, theme, title, message, leftText, rightText, rightListener, leftListener);
	}
}
