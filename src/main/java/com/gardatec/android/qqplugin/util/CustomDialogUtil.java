package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The same message dialogs as DialogUtil, in the forms the red-packet and identity screens call.
 */
public final class CustomDialogUtil
{
	public static CustomDialog createDialog(Context ctx, int theme, String title, String message, int leftId, int rightId,
		DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener)
	{
		return DialogUtil.createDialog(ctx, theme, title, message, leftId, rightId, rightListener, leftListener);
	}

	public static CustomDialog createDialog(Context ctx, int theme, String title, String message, int leftId, CharSequence rightText,
		DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener)
	{
		CustomDialog d = DialogUtil.createDialog(ctx, theme, title, message, leftId, 0, null, leftListener);
		d.setRightButton(rightText == null ? null : rightText.toString(), rightListener);
		return d;
	}
}
