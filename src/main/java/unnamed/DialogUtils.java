/*
 * Builds and shows host-app dialogs and toasts. Each dialog builder first replaces a plugin
 * activity with its outer activity, then makes the dialog non-cancelable. createConfirmDialog runs
 * the message through toHalfWidth, and createOkDialog is a one-button shortcut onto it. The toast
 * helpers skip their work when given a null context, or a null message where one is taken.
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

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.widget.QQToast;

public class DialogUtils {

    public static Dialog createConfirmDialog(Context context, int style, String title, String message,
                                             String cancelText, String okText,
                                             DialogInterface.OnClickListener okListener,
                                             DialogInterface.OnClickListener cancelListener) {
        // Inside a plugin, the outer activity from getOutActivity becomes the dialog's context
        // instead of the plugin activity.
        Context dialogContext = context;
        if (context instanceof BasePluginActivity) {
            dialogContext = ((BasePluginActivity) context).getOutActivity();
        }
        // A null or empty message reaches createCustomDialog as null, because toHalfWidth returns
        // null for both.
        Dialog dialog = DialogUtil.createCustomDialog(dialogContext, style, title, toHalfWidth(message),
                cancelText, okText, okListener, cancelListener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Returns null when show throws, so callers must check the result.
        try {
            dialog.show();
            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Dialog createOkDialog(Context context, String message,
                                        DialogInterface.OnClickListener listener) {
        DialogInterface.OnClickListener okListener = listener;
        // A no-op listener replaces null, so the OK button always has a handler.
        if (listener == null) {
            okListener = new EmptyClickListener();
        }
        // Only the OK text "确定" and its listener are given; the title, cancel text and cancel
        // listener are null.
        return createConfirmDialog(context, 230, null, message, null, "确定", okListener, null);
    }

    public static void showSpannableDialog(Context context, int style, String title, SpannableString message,
                                           int cancelRes, int okRes,
                                           DialogInterface.OnClickListener okListener,
                                           DialogInterface.OnClickListener cancelListener) {
        Context dialogContext = context;
        if (context instanceof BasePluginActivity) {
            dialogContext = ((BasePluginActivity) context).getOutActivity();
        }
        // Here the message is a SpannableString passed on unchanged and the button texts are
        // resource ids; exceptions from show reach the caller.
        Dialog dialog = DialogUtil.createCustomDialog(dialogContext, style, title, message, cancelRes, okRes,
                okListener, cancelListener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static Dialog createTextDialog(Context context, int style, String title, CharSequence title2,
                                          String cancelText, String okText, String extraText,
                                          DialogInterface.OnClickListener okListener,
                                          DialogInterface.OnClickListener cancelListener) {
        Context dialogContext = context;
        if (context instanceof BasePluginActivity) {
            dialogContext = ((BasePluginActivity) context).getOutActivity();
        }
        // Takes a third text, extraText, and leaves touch-outside cancelling at the dialog's
        // default; the returned dialog is already showing.
        Dialog dialog = DialogUtil.createCustomDialog(dialogContext, style, title, title2, cancelText, okText,
                extraText, okListener, cancelListener);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static AnimatedTipDialog createIconDialog(Context context, int layoutId, int themeId,
                                                     int imageId, int drawableId,
                                                     String title, String message,
                                                     int negativeText, int positiveText,
                                                     DialogInterface.OnClickListener positiveListener,
                                                     DialogInterface.OnClickListener negativeListener) {
        Context dialogContext = context;
        if (context instanceof BasePluginActivity) {
            dialogContext = ((BasePluginActivity) context).getOutActivity();
        }
        // Unlike the other builders, this dialog is set up but not shown; the caller must call
        // show.
        AnimatedTipDialog dialog = new AnimatedTipDialog(dialogContext, themeId);
        dialog.setContentView(layoutId);
        ImageView imageView = (ImageView) dialog.findViewById(imageId);

        // The image view is visible only when the drawable resolves to non-null, and the drawable
        // is set either way.
        Drawable drawable = dialogContext.getResources().getDrawable(drawableId);
        if (drawable != null) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        imageView.setImageDrawable(drawable);
        dialog.setTitle(title);
        // A null or empty message leaves the layout's message text as it was.
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        dialog.setNegativeButton(negativeText, negativeListener);
        dialog.setPositiveButton(positiveText, positiveListener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void showToast(Context context, CharSequence message) {
        showToastWithDuration(context, message, 0);
    }

    public static void showToastWithDuration(Context context, CharSequence message, int duration) {
        // Nothing is shown when either argument is null.
        if (context != null && message != null) {
            QQToast toast = QQToast.makeText(context, message, duration);
            toast.show();
        }
    }

    public static void showToastWithGravity(Context context, CharSequence message, int gravity) {
        if (context != null && message != null) {
            QQToast toast = QQToast.makeText(context, gravity, message, 0);
            toast.show();
        }
    }

    public static void showToastResId(Context context, int messageResId) {
        if (context != null) {
            QQToast toast = QQToast.makeText(context, messageResId, 0);
            toast.show();
        }
    }

    /**
     * Works on a copy of the chars. Code 12288 becomes a space, and any char strictly between
     * 65280 and 65375 drops by 65248, so 65313 becomes 65 ('A'). Other chars stay as they are, and
     * null or empty input returns null.
     */
    public static String toHalfWidth(String input) {
        if (!TextUtils.isEmpty(input)) {
            char[] chars = input.toCharArray();
            int i = 0;
            while (i < chars.length) {
                if (chars[i] == 12288) {
                    chars[i] = ' ';
                } else if (chars[i] > 65280 && chars[i] < 65375) {
                    chars[i] = (char) (chars[i] - 65248);
                }
                i++;
            }
            return new String(chars);
        }
        return null;
    }

    /**
     * The dialog is shown before it is returned. style is the dimension resource of its size.
     */
    public static Dialog createProgressDialog(Context context, String message, int style) {
        // context must be non-null, because its resources are read before the dialog exists.
        QQProgressDialog dialog = new QQProgressDialog(context, context.getResources().getDimensionPixelSize(style));
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }
}
