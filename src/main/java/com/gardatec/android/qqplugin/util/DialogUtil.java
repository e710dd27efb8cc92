package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * The screens' message dialogs (a SimpleDialog on layout qb_tenpay_custom_dialog_temp): a title,
 * a message and up to two buttons, given as string ids or texts. As in DialogFactory, the first
 * listener goes with the second (right) button and the second with the first (left) one; a button
 * with no text is hidden. Back and outside taps do not close them.
 */
public final class DialogUtil
{
	public static SimpleDialog createDialog(Context ctx, int theme, String title, String message, int leftId, int rightId,
		DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener)
	{
		SimpleDialog d = new SimpleDialog(ctx, PlainResources.getStyleId(ctx, "qZoneInputDialog"));
		d.setContentView(PlainResources.getLayoutId(ctx, "qb_tenpay_custom_dialog_temp"));
		d.setTitleText(title);
		d.setMessageText(message);
		d.setLeftButton(leftId, leftListener);
		d.setRightButton(rightId, rightListener);
		d.setCancelable(false);
		d.setCanceledOnTouchOutside(false);
		return d;
	}

	public static SimpleDialog createResDialog(Context ctx, int theme, String title, String message, int leftId, int rightId,
		DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener)
	{
		return createDialog(ctx, theme, title, message, leftId, rightId, rightListener, leftListener);
	}

	public static SimpleDialog createDialog(Context ctx, int theme, String title, CharSequence message, String leftText, String rightText,
		DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener)
	{
		SimpleDialog d = createDialog(ctx, theme, title, message == null ? null : message.toString(), 0, 0, null, null);
		d.setLeftButton(leftText, leftListener);
		d.setRightButton(rightText, rightListener);
		return d;
	}

	public static SimpleDialog createDialog(Context ctx, int theme, String title, CharSequence message, String leftText, int rightId,
		DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener)
	{
		SimpleDialog d = createDialog(ctx, theme, title, message == null ? null : message.toString(), 0, rightId, rightListener, null);
		d.setLeftButton(leftText, leftListener);
		return d;
	}

	/** One button (the left one, by its text): the error dialogs that only close. */
	public static SimpleDialog createSingleButtonDialog(Context ctx, int theme, String title, CharSequence message, String leftText, int rightId,
		DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener)
	{
		return createDialog(ctx, theme, title, message, leftText, rightId, rightListener, leftListener);
	}

	/** The same dialog with an icon over the title (the fingerprint prompt). */
	public static SimpleDialog createIconDialog(Context ctx, int theme, Drawable icon, String title, String message, int leftId, int rightId,
		DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener)
	{
		SimpleDialog d = new SimpleDialog(ctx, PlainResources.getStyleId(ctx, "qZoneInputDialog"));
		d.setContentView(PlainResources.getLayoutId(ctx, "qb_tenpay_custom_dialog_temp"));
		d.setIcon(icon);
		d.setTitleText(title);
		d.setMessageText(message);
		d.setLeftButton(leftId, leftListener);
		d.setRightButton(rightId, rightListener);
		d.setCancelable(false);
		d.setCanceledOnTouchOutside(false);
		return d;
	}

	public static SimpleDialog createIconDialog(Context ctx, int theme, int iconId, String title, String message, int leftId, int rightId,
		DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener)
	{
		return createIconDialog(ctx, theme, iconId == 0 ? null : ctx.getResources().getDrawable(iconId), title, message, leftId, rightId, rightListener, leftListener);
	}
}
