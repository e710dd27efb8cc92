/*
 * Builds a non-cancelable CustomDialog using a style and layout looked up by name through
 * PlainResources. It then sets the title, the message and two buttons from string IDs and
 * listeners.
 */
package com.gardatec.android.qqplugin.util;

import android.content.Context;
import android.content.DialogInterface;

public class DialogFactory {
	public static CustomDialog createDialog(Context ctx, int theme,
			String title, String message, int leftStringID,
			int rightStringID, DialogInterface.OnClickListener leftListener,
			DialogInterface.OnClickListener rightListener) {
		CustomDialog customDialog = new CustomDialog(ctx, PlainResources.getStyleId(ctx, "qZoneInputDialog"));
		customDialog.setContentView(PlainResources.getLayoutId(ctx, "qb_tenpay_custom_dialog_temp"));
		customDialog.setTitleText(title);
		customDialog.setMessageText(message);
		// 设置Left按钮信息
		customDialog.setLeftButton(leftStringID, rightListener);
		// 设置Right按钮信息
		customDialog.setRightButton(rightStringID,leftListener);
		// Neither the back key nor touches outside the dialog dismiss it.
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);
		return customDialog;
	}
}
