package com.dorrario.qqproxy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The plug-in's way to the host's dialogs and toasts. createCustomDialog shows a dialog with a
 * message and up to two buttons (left, right) and returns it, already shown: its callers set
 * cancel and dismiss behaviour on the returned dialog but never show it themselves.
 */
public final class QUIProxy {

	private QUIProxy() {
	}

	/**
	 * type is the host's dialog type (230: the plain two-button dialog). A button with no text is
	 * left out. The right button's listener comes first, as the callers hand them (retry on the
	 * left with find-password on the right gives the find-password listener first; a one-button
	 * dialog gives its text on the left and its listener second).
	 */
	public static Dialog createCustomDialog(Context context, int type, String title, String message,
			String leftText, String rightText, DialogInterface.OnClickListener rightListener,
			DialogInterface.OnClickListener leftListener) {
		return showDialog(context, title, message, leftText, rightText, rightListener, leftListener);
	}

	private static AlertDialog showDialog(Context context, String title, CharSequence message,
			String leftText, String rightText, DialogInterface.OnClickListener rightListener,
			DialogInterface.OnClickListener leftListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		if (!TextUtils.isEmpty(leftText)) {
			builder.setNegativeButton(leftText, leftListener);
		}
		if (!TextUtils.isEmpty(rightText)) {
			builder.setPositiveButton(rightText, rightListener);
		}
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}

	/**
	 * As createCustomDialog with a styled message whose link spans are clickable (no other text
	 * turns into a link). layout and style are the host's dialog look; the dialog here is the plain
	 * one.
	 */
	public static Dialog createCustomDialogUrlWithoutAutoLink(Context context, int layout, int style, String title,
			CharSequence message, String leftText, String rightText, DialogInterface.OnClickListener rightListener,
			DialogInterface.OnClickListener leftListener) {
		AlertDialog dialog = showDialog(context, title, message, leftText, rightText, rightListener, leftListener);
		TextView text = (TextView) dialog.findViewById(android.R.id.message);
		if (text != null) {
			text.setMovementMethod(LinkMovementMethod.getInstance());
		}
		return dialog;
	}

	public static void showQQToast(Context context, CharSequence message) {
		showQQToast(context, message, 0);
	}

	/** icon is the host's toast icon type; the text is what shows. */
	public static void showQQToast(Context context, CharSequence message, int icon) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
