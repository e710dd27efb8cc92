/*
 * Static UI helpers for dialogs, toasts, a progress dialog, and QR codes rendered to bitmaps.
 * Every dialog helper except showProgressDialog marks its dialog non-cancelable, and of those all
 * but showSimpleDialog also turn off dismissal by outside touch. QR rendering runs createQrCode,
 * which picks a charset through chooseEncoding, encodes with ZXing's QRCodeWriter, and hands the
 * matrix to toBitmap.
 */
package com.dorrario.qqproxy;

import com.tencent.mobileqq.util.DisplayUtil;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.tencent.mobileqq.utils.DialogUtil;
import com.tencent.mobileqq.utils.QQCustomDialog;
import com.tencent.mobileqq.widget.QQProgressDialog;
import com.tencent.mobileqq.widget.QQToast;

import java.util.EnumMap;
import java.util.Map;

public class UiHelper {

    /**
     * The message passes through toHalfWidth, so a null or empty msg reaches DialogUtil as null.
     * If show throws, the exception is printed and null is returned, so callers must handle a null
     * result.
     */
    public static Dialog showConfirmDialog(Context ctx, int flag, String title, String msg, String posText, String negText, DialogInterface.OnClickListener posLsn, DialogInterface.OnClickListener negLsn) {
        Dialog dialog = DialogUtil.a(ctx, flag, title, toHalfWidth(msg), posText, negText, posLsn, negLsn);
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
     * Uses flag 230, no title and no positive text, putting the fixed label in the negative-text
     * slot while okLsn goes in the positive-listener slot; a null okLsn becomes a
     * NoOpClickListener so the button always has a handler.
     */
    public static Dialog showOkDialog(Context ctx, String msg, DialogInterface.OnClickListener okLsn) {
        if (okLsn == null) {
            okLsn = new NoOpClickListener();
        }
        return showConfirmDialog(ctx, 230, null, msg, null, "\u786E\u5B9A", okLsn, null);
    }

    /**
     * Unlike showConfirmDialog, this takes button labels as resource ids, passes msg unconverted,
     * returns nothing, and lets an exception from show reach the caller.
     */
    public static void showStyledDialog(Context ctx, int flag, String title, SpannableString msg, int posTextId, int negTextId, DialogInterface.OnClickListener posLsn, DialogInterface.OnClickListener negLsn) {
        Dialog dialog = DialogUtil.a(ctx, flag, title, msg, posTextId, negTextId, posLsn, negLsn);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Builds the dialog directly on the given layout rather than through DialogUtil; the message
     * is set without link detection, and the dialog is shown before being returned.
     */
    public static QQCustomDialog showCustomDialog(Context ctx, int layoutId, int flag, String title, SpannableString msg, String negText, String posText, DialogInterface.OnClickListener posLsn, DialogInterface.OnClickListener negLsn) {
        QQCustomDialog dialog = new QQCustomDialog(ctx, flag);
        dialog.setContentView(layoutId);
        dialog.setTitle(title);
        dialog.setMessageWithoutAutoLink(msg);
        dialog.setNegativeButton(negText, negLsn);
        dialog.setPositiveButton(posText, posLsn);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    /**
     * Passes three button texts with two listeners; only setCancelable is applied here.
     */
    public static Dialog showSimpleDialog(Context context, int flag, String title, CharSequence msg, String left, String middle, String right, DialogInterface.OnClickListener posLsn, DialogInterface.OnClickListener negLsn) {
        Dialog dialog = DialogUtil.a(context, flag, title, msg, left, middle, right, posLsn, negLsn);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    /**
     * Unlike the other dialog builders, this returns the dialog without showing it, so the caller
     * must call show.
     */
    public static AnimDialog createImageDialog(Context context, int layoutId, int flag, int imgId, int drawableId, String title, String msg, int negTextId, int posTextId,
            DialogInterface.OnClickListener posLsn, DialogInterface.OnClickListener negLsn) {
        AnimDialog dialog = new AnimDialog(context, flag);
        dialog.setContentView(layoutId);
        ImageView payImgLogo = (ImageView) dialog.findViewById(imgId);
        Drawable img = context.getResources().getDrawable(drawableId);
        // The logo view is visible only when the drawable resolved to non-null; the drawable is
        // applied either way.
        if (img != null) {
            payImgLogo.setVisibility(View.VISIBLE);
        } else {
            payImgLogo.setVisibility(View.GONE);
        }
        payImgLogo.setImageDrawable(img);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setNegativeButton(negTextId, negLsn);
        dialog.setPositiveButton(posTextId, posLsn);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static void showToast(Context context, CharSequence msg) {
        showToastWithDuration(context, msg, 0);
    }

    public static void showToastWithDuration(Context context, CharSequence text, int duration) {
        if (context == null || text == null) {
            return;
        }
        QQToast.a(context, text, duration).a();
    }

    public static void showToastWithType(Context context, CharSequence text, int type) {
        if (context == null || text == null) {
            return;
        }
        // Here the int picks the toast type and duration is fixed at 0; this factory call takes
        // type before text.
        QQToast.a(context, type, text, 0).a();
    }

    public static void showToastResId(Context context, int textId) {
        if (context == null) {
            return;
        }
        QQToast.a(context, textId, 0).a();
    }

    // Converts full-width characters (and the ideographic space) to their half-width forms.
    public static String toHalfWidth(String inputString) {
        String halfWidthString = null;
        // Null or empty input returns null rather than an empty string.
        if (!TextUtils.isEmpty(inputString)) {
            char[] c = inputString.toCharArray();
            for (int i = 0; i < c.length; i++) {
                // U+3000 lies outside the shifted range, so it is mapped to an ASCII space on its
                // own.
                if (c[i] == '\u3000') {
                    c[i] = ' ';
                } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                    // Subtracting 0xFEE0 maps U+FF01..U+FF5E onto ASCII U+0021..U+007E; for
                    // example U+FF21 becomes U+0041.
                    c[i] -= 0xfee0;
                }
            }
            halfWidthString = new String(c);
        }
        return halfWidthString;
    }

    public static Bitmap createQrCode(String qrText, int qrWidth, int qrHeight, int color, int bgColor) {
        Map hints = new EnumMap(EncodeHintType.class);
        // Level L is the lowest error correction, giving the fewest modules for a given text.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        // A null encoding adds no charset hint, leaving ZXing's default of ISO-8859-1 for Latin-1
        // text.
        String encoding = chooseEncoding(qrText);
        if (!TextUtils.isEmpty(encoding)) {
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

        // Margin 0 removes the quiet zone, so the symbol fills the requested width and height.
        hints.put(EncodeHintType.MARGIN, Integer.valueOf(0));
        QRCodeWriter qrCodeWriter = new QRCodeWriter();
        Bitmap bitmap = null;
        // Any failure from encoding or drawing, such as empty text, is swallowed and yields a null
        // bitmap.
        try {
            com.google.zxing.common.BitMatrix m = qrCodeWriter.encode(qrText, com.google.zxing.BarcodeFormat.QR_CODE, qrWidth, qrHeight, hints);
            bitmap = toBitmap(m, color, bgColor);
        } catch (Throwable e) {
        }
        return bitmap;
    }

    // A color of -1 falls back to black for set bits and white for unset bits.
    public static Bitmap toBitmap(BitMatrix bitMatrix, int color, int bgColor) {
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // Pixels are stored row-major at y * width + x; with width 200, point (3, 2) lands at
        // index 403.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                int i;
                if (bitMatrix.get(x, y)) {
                    if (color == -1) {
                        // -16777216 is 0xFF000000, opaque black.
                        i = -16777216;
                    } else {
                        i = color;
                    }
                } else if (bgColor == -1) {
                    // -1 is 0xFFFFFFFF, opaque white, so a bgColor of -1 maps to the same value.
                    i = -1;
                } else {
                    i = bgColor;
                }
                pixels[offset + x] = i;
            }
        }
        // ARGB_4444 keeps 4 bits per channel, so custom colors are stored at reduced precision.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    // Each true entry becomes a full-height bar of the given width, laid out from startX.
    public static BitMatrix toBitMatrix(boolean[] data, int width, int height, int startX, int multiple) {
        // The offset advances by multiple even for false entries, so entry i starts at startX + i
        // * multiple; for example startX 10 and multiple 3 put entry 2 at columns 16 to 18.
        // setRegion throws if a bar would run past width.
        BitMatrix output = new BitMatrix(width, height);
        int offset = startX;
        for (int i = 0; i < data.length; i++) {
            if (data[i]) {
                output.setRegion(offset, 0, multiple, height);
            }
            offset += multiple;
        }
        return output;
    }

    // UTF-8 is only needed when the text holds characters beyond Latin-1.
    private static String chooseEncoding(CharSequence qrText) {
        for (int i = 0; i < qrText.length(); i++) {
            if (qrText.charAt(i) > '\u00ff') {
                return "UTF-8";
            }
        }
        return null;
    }

    public static Dialog showProgressDialog(Context context, String title, int offset) {
        // offset is given in dp and converted to pixels for the dialog, which is shown before it
        // is returned.
        QQProgressDialog dialog = new QQProgressDialog(context, DisplayUtil.dpToPx(context, offset));
        dialog.a(title);
        dialog.show();
        return dialog;
    }
}
