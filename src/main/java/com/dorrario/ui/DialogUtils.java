/*
 * Static helpers for Android UI feedback: they build and show dialogs, toasts and a progress
 * dialog, render QR codes to bitmaps and start number animations on a TextView. The custom dialog
 * helpers build on DialogUtil, QQCustomDialog or CommonDialog, and each one sets its dialog
 * non-cancelable. For a QR code, the content sets the encoding hints, QRCodeWriter turns it into a
 * BitMatrix, and bitMatrixToBitmap turns that into pixels. No state is shared between calls.
 */
package com.dorrario.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.tencent.mobileqq.activity.qwallet.widget.NumAnim;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.widget.QQToast;

import java.util.EnumMap;
import java.util.Map;

public class DialogUtils {

    /**
     * The message goes through toHalfWidth first, so an empty or null message reaches DialogUtil
     * as null. If show() throws, the stack trace is printed and null is returned instead of the
     * dialog, so callers must null-check the result.
     */
    public static Dialog showDialog(Context context, int type, String title, String message,
                                    String negativeText, String positiveText,
                                    final DialogInterface.OnClickListener positiveListener,
                                    final DialogInterface.OnClickListener negativeListener) {
        Dialog dialog = DialogUtil.createCustomDialog(context, type, title, toHalfWidth(message), negativeText, positiveText,
                positiveListener, negativeListener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            dialog = null;
        }
        return dialog;
    }

    /**
     * Unlike showDialog, the message is passed on unconverted, the button labels are ints, show()
     * is not guarded, and nothing is returned.
     */
    public static void showSpannableDialog(Context context, int type, String title, SpannableString message,
                                           int negativeText, int positiveText,
                                           final DialogInterface.OnClickListener positiveListener,
                                           final DialogInterface.OnClickListener negativeListener) {
        Dialog dialog = DialogUtil.createCustomDialog(context, type, title, message, negativeText, positiveText,
                positiveListener, negativeListener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds its own QQCustomDialog from the given layout and style instead of going through
     * DialogUtil. The dialog is already shown when it is returned, so the reference is only for
     * later updates or dismissal.
     */
    public static QQCustomDialog createCustomDialog(Context context, int layout, int style,
                                                    String title, SpannableString message,
                                                    String negativeText, String positiveText,
                                                    final DialogInterface.OnClickListener positiveListener,
                                                    final DialogInterface.OnClickListener negativeListener) {
        QQCustomDialog customDialog = new QQCustomDialog(context, style);
        customDialog.setContentView(layout);
        customDialog.setTitle(title);
        customDialog.setMessageWithoutAutoLink(message);
        customDialog.setNegativeButton(negativeText, negativeListener);
        customDialog.setPositiveButton(positiveText, positiveListener);
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.show();
        return customDialog;
    }

    /**
     * Only setCancelable(false) is applied, so unlike the other dialog helpers, touch-outside
     * behavior stays at the dialog's default; both positive-button texts are forwarded.
     */
    public static Dialog showMessageDialog(Context context, int iconType, String title, CharSequence message,
                                           String negativeText, String positiveText1, String positiveText2,
                                           final DialogInterface.OnClickListener positiveListener,
                                           final DialogInterface.OnClickListener negativeListener) {
        Dialog dialog = DialogUtil.createCustomDialog(context, iconType, title, message, negativeText, positiveText1, positiveText2,
                positiveListener, negativeListener);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Unlike createCustomDialog, this dialog is returned unshown, so the caller must call show().
     * The view found by imageId is used without a null check, so that id must exist in the layout.
     */
    public static CommonDialog createImageDialog(Context context, int layout, int style, int imageId, int imageRes, String title,
                                                 String message, int negativeText, int positiveText,
                                                 final DialogInterface.OnClickListener positiveListener,
                                                 final DialogInterface.OnClickListener negativeListener) {
        CommonDialog customDialog = new CommonDialog(context, style);
        customDialog.setContentView(layout);
        ImageView icon = (ImageView) customDialog.findViewById(imageId);
        Drawable drawable = context.getResources().getDrawable(imageRes);
        // A null drawable hides the icon with GONE so it takes no layout space; setImageDrawable
        // still runs with null in that case.
        if (drawable != null) {
            icon.setVisibility(View.VISIBLE);
        } else {
            icon.setVisibility(View.GONE);
        }
        icon.setImageDrawable(drawable);
        customDialog.setTitle(title);
        customDialog.setMessage(message);
        customDialog.setNegativeButton(negativeText, negativeListener);
        customDialog.setPositiveButton(positiveText, positiveListener);
        customDialog.setCancelable(false);
        customDialog.setCanceledOnTouchOutside(false);
        return customDialog;
    }

    /**
     * Does nothing when context or msg is null; a duration of 0 equals Toast.LENGTH_SHORT.
     */
    public static void showToast(Context context, CharSequence msg) {
        if (context == null || msg == null) {
            return;
        }
        QQToast.makeText(context, msg, 0).show();
    }

    public static void showToastWithStyle(Context context, CharSequence msg, int style) {
        if (context == null || msg == null) {
            return;
        }

        QQToast.makeText(context, style, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same as showToastWithStyle, except the message is typed as String.
     */
    public static void showStringToast(Context context, String msg, int style) {
        if (context == null || msg == null) {
            return;
        }

        QQToast.makeText(context, style, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Only context is null-checked because id is a primitive; the duration 0 gives a short toast.
     */
    public static void showResToast(Context context, int id) {
        if (context == null) {
            return;
        }

        QQToast.makeText(context, id, 0).show();
    }

    /**
     * Works on a copy of the characters and leaves the input unchanged. Returns null, not the
     * input, when the input is null or empty.
     */
    public static String toHalfWidth(String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            // 12288 (U+3000, the ideographic space) becomes 32, an ASCII space.
            if (chars[i] == 12288) {
                chars[i] = 32;
            } else if (chars[i] > 65280 && chars[i] < 65375) {
                chars[i] -= 65248;
            }
        }
        return new String(chars);
    }

    /**
     * Returns "UTF-8" as soon as any character is above 255. Otherwise it returns null, and no
     * character-set hint is added.
     */
    private static String detectCharset(CharSequence contents) {
        int length = contents.length();
        for (int x = 0; x < length; x++) {
            if (contents.charAt(x) > 255) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * The hints set the lowest error-correction level, L, and a margin of 0. The character-set
     * hint is added only when detectCharset finds a character above 255. The writer call receives
     * wt and ht, and bitMatrixToBitmap colors its matrix.
     */
    public static Bitmap createQrBitmap(String content, int wt, int ht, int foregroundColor, int backgroundColor) {
        String contentEncoding = null;
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        contentEncoding = detectCharset(content);
        if (contentEncoding != null) {
            hints.put(EncodeHintType.CHARACTER_SET, contentEncoding);
        }
        hints.put(EncodeHintType.MARGIN, 0);
        QRCodeWriter qRCodeWriter = new QRCodeWriter();
        BitMatrix matrix = qRCodeWriter.a(content, wt, ht, hints);
        return bitMatrixToBitmap(matrix, foregroundColor, backgroundColor);
    }

    public static Bitmap bitMatrixToBitmap(BitMatrix bitMatrix, int foregroundColor, int backgroundColor) {
        int width = bitMatrix.a();
        int height = bitMatrix.b();
        // Pixels are stored row by row: pixel (x, y) sits at y * width + x, so a 200×200 matrix
        // needs 40000 ints.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;

            for (int x = 0; x < width; x++) {
                // Color.WHITE (-1) selects the default black foreground / white background
                pixels[offset + x] = bitMatrix.a(x, y) ? foregroundColor == Color.WHITE ? 0xff000000 : foregroundColor
                        : backgroundColor == Color.WHITE ? 0xffffffff : backgroundColor;
            }
        }

        // ARGB_4444 keeps 4 bits per channel, so foreground and background colors are quantized in
        // the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;

    }

    /**
     * startLeft advances by step for every entry, true or false, so entry i maps to column
     * startLeft + i * step. With startLeft 10 and step 3, entries 0, 1 and 2 map to 10, 13 and 16.
     * Only true entries make the call on matrix, passing that column with 0, step and ht.
     */
    public static BitMatrix createBitMatrix(boolean[] bool, int wt, int ht, int startLeft, final int step) {
        BitMatrix matrix = new BitMatrix(wt, ht);
        for (int i = 0; i < bool.length; i++) {
            if (bool[i]) {
                matrix.a(startLeft, 0, step, ht);
            }
            startLeft += step;
        }
        return matrix;
    }

    /**
     * A new NumAnim is built on every call and not returned, so an animation started here cannot
     * be stopped through this helper.
     */
    public static void playNumAnim(TextView tv, int start, int end, boolean bool, double tick_float, double base_tick_float, long tick_time) {
        NumAnim anim = new NumAnim(tv, start, end, bool);
        anim.setRuler(new NumAnimRuler());
        anim.setBold(2, false);
        anim.start(tick_float, base_tick_float, tick_time);
    }

    /**
     * mode is not used directly: CookieHelper.getDimension turns it into the dialog's second
     * constructor argument. The dialog is shown before it is returned, so the caller keeps the
     * reference to dismiss it later.
     */
    public static Dialog showProgressDialog(Context context, String msg, int mode) {
        QQProgressDialog progress = new QQProgressDialog(context,
                CookieHelper.getDimension(context, mode));
        progress.setMessage(msg);

        progress.show();
        return progress;
    }

}
