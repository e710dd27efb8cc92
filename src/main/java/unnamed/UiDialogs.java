/*
 * Builds and shows the app's common dialogs and toasts, and adds a full-width to half-width text
 * filter and an integer number animation. Every dialog helper except showLoadingDialog swaps a
 * BasePluginActivity for the activity from getOutActivity and marks the dialog non-cancelable.
 * Dialog construction is left to CommonDialogFactory, CommonAlertDialog, IconAlertDialog and
 * MessageDialog, and toasts to QQToast.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mobileqq.activity.qwallet.widget.NumAnim;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;

public class UiDialogs {
	public static final int TYPE_NORMAL  = 0;
	public static final int TYPE_WARNING = 1;
	public static final int TYPE_ERROR   = 2;
	public static final int DIALOG_WIDTH = 230;
	public static final int NO_VALUE     = -1;

	public static Dialog showDialog(
		Context context, int type, String title, String content,
		String left, String right,
		DialogInterface.OnClickListener leftClickListener,
		DialogInterface.OnClickListener rightClickListener
	) {
		Context finalContext = context;
		if (context instanceof BasePluginActivity) {
			finalContext = ((BasePluginActivity) context).getOutActivity();
		}
		// 全角变半角
		content = toHalfWidth(content);

		// content reaches the factory after toHalfWidth, which turns null or empty text into null.
		Dialog dialog = CommonDialogFactory.createDialog(finalContext, type, title, content, left, right, leftClickListener, rightClickListener);
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		// A failed show is printed and the method returns null instead of the dialog, so callers
		// must check for null.
		try {
			dialog.show();
			return dialog;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static Dialog showConfirmDialog(Context tran, String content, DialogInterface.OnClickListener listener) {
		// The only button is the right one labelled 确定, and a null listener is replaced with
		// EmptyClickListener so that button always has one.
		return showDialog(tran, DIALOG_WIDTH, null, content, null, "确定",
				null, listener != null ? listener : new EmptyClickListener());
	}

	public static void showSpannableDialog(Context context, int type, String title,
		SpannableString message,
		int leftResId, int rightResId,
		DialogInterface.OnClickListener leftClickListener,
		DialogInterface.OnClickListener rightClickListener
	) {
		Context finalContext = context;
		if (context instanceof BasePluginActivity) {
			finalContext = ((BasePluginActivity) context).getOutActivity();
		}

		Dialog customDialog = CommonDialogFactory.createResButtonDialog(finalContext, type, title, message, leftResId, rightResId, leftClickListener, rightClickListener);
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);
		// Unlike showDialog, a failure in show here goes up to the caller.
		customDialog.show();
	}

	public static CommonAlertDialog showAlertDialog(
		Context context, int layoutResId, int themeResId, String title, SpannableString text,
		String negativeBtnText,
		String positiveBtnText,
		DialogInterface.OnClickListener positiveListener,
		DialogInterface.OnClickListener negativeListener
	) {
		// Button texts arrive negative first but listeners positive first; each listener is paired
		// with its own button below.
		if (context instanceof BasePluginActivity) {
			context = ((BasePluginActivity) context).getOutActivity();
		}

		CommonAlertDialog customDialog = new CommonAlertDialog(context, themeResId);
		customDialog.setContentView(layoutResId);
		// 添加title、message
		customDialog.setTitle(title);
		customDialog.setMessageWithoutAutoLink(text);
		// 按钮事件
		customDialog.setNegativeButton(negativeBtnText, negativeListener);
		customDialog.setPositiveButton(positiveBtnText, positiveListener);
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);
		customDialog.show();
		return customDialog;
	}

	public static Dialog showMessageDialog(
		Context context, int type, String title, CharSequence text,
		String buttonText1,
		String buttonText2,
		String buttonText3,
		DialogInterface.OnClickListener buttonListener1,
		DialogInterface.OnClickListener buttonListener2
	) {
		Context finalContext = context;
		if (context instanceof BasePluginActivity) {
			finalContext = ((BasePluginActivity) context).getOutActivity();
		}

		// Three button texts go to the factory with only two listeners.
		Dialog dialog = CommonDialogFactory.createMessageDialog(finalContext, type, title, text, buttonText1, buttonText2, buttonText3, buttonListener1, buttonListener2);
		dialog.setCancelable(false);
		dialog.show();
		return dialog;
	}

	public static IconAlertDialog showIconDialog(
		Context tran, int layoutResId, int themeResId, int iconId, int icon, String title, String message,
		int negativeBtnTextId, int positiveBtnTextId,
		DialogInterface.OnClickListener listener1,
		DialogInterface.OnClickListener listener2
	) {
		Context finalContext = tran;
		if (tran instanceof BasePluginActivity) {
			finalContext = ((BasePluginActivity) tran).getOutActivity();
		}
		// Builds but never shows the dialog, so the caller must call show() on the result;
		// listener1 goes to the positive button and listener2 to the negative one.
		IconAlertDialog customDialog = new IconAlertDialog(finalContext, themeResId);
		customDialog.setContentView(layoutResId);
		ImageView titleIcon = (ImageView) customDialog.findViewById(iconId);
		Drawable iconDrawable = finalContext.getResources().getDrawable(icon);
		// The icon view is hidden when the resource yields no drawable.
		if (iconDrawable != null) {
			titleIcon.setVisibility(View.VISIBLE);
		} else {
			titleIcon.setVisibility(View.GONE);
		}
		titleIcon.setImageDrawable(iconDrawable);
		// 添加title、message
		customDialog.setTitle(title);
		customDialog.setMessage(message);
		// 按钮事件
		customDialog.setNegativeButton(negativeBtnTextId, listener2);
		customDialog.setPositiveButton(positiveBtnTextId, listener1);
		customDialog.setCancelable(false);
		customDialog.setCanceledOnTouchOutside(false);
		return customDialog;
	}

	public static void showToast(Context context, CharSequence text) {
		showToastWithDuration(context, text, Toast.LENGTH_SHORT);
	}

	public static void showToastWithDuration(Context tran, CharSequence text, int duration) {
		// A null context or null text is ignored without error.
		if (tran != null && text != null) QQToast.makeText(tran, text, duration).show();
	}

	public static void showTypedToast(Context tran, CharSequence text, int type) {
		if (tran != null && text != null) QQToast.makeTypedText(tran, type, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToastResId(Context context, int resId) {
		// Only the context is checked; resId goes straight to QQToast.
		if (context != null) QQToast.makeTextFromRes(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** 全角变半角 */
	public static String toHalfWidth(String input) {
		// Null or empty input returns null, not the input.
		if (!TextUtils.isEmpty(input)) {
			char[] c = input.toCharArray();
			for (int i = 0; i < c.length; i++) {
				if (c[i] == 12288) { // 全角空格
					c[i] = (char) 32;
				} else if (c[i] > 65280 && c[i] < 65375) {
					// Full-width forms U+FF01 to U+FF5E shift down by 65248 to ASCII 33 to 126,
					// e.g. 'Ａ' (65313) becomes 'A' (65); all other characters are kept.
					c[i] = (char) (c[i] - 65248);
				}
			}
			return new String(c);
		}
		return null;
	}

	/**
	 * @param target 待赋值的TextView
	 * @param from 起始值
	 * @param to 目标值
	 */
	public static void animateNumber(TextView target, int maxLen, int minFlatLen, boolean reserveDecimal, double from, double to, long duration) {
		NumAnim animator = new NumAnim(target, maxLen, minFlatLen, reserveDecimal);
		// IntegerRuler makes each animated value show as its truncated integer text.
		animator.setRuler(new IntegerRuler());
		animator.setBold(2, false);
		animator.start(from, to, duration);
	}

	public static Dialog showLoadingDialog(Context context, String message, int style) {
		// Uses context as given, without the plugin unwrapping or the non-cancelable flags the
		// other dialogs get.
		MessageDialog dialog = new MessageDialog(context, ThemeUtils.getThemeResId(context, style));
		dialog.setMessage(message);
		dialog.show();
		return dialog;
	}
}
