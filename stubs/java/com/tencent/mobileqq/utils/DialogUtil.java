// Stand-in for the host's dialog builders com.tencent.mobileqq.utils.DialogUtil: a QQCustomDialog
// with title, message and buttons (negative first, as the host lays them out). Not shown yet.
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {
    public static QQCustomDialog createCustomDialog(Context context, int flag, String title, CharSequence msg,
            String negText, String posText, DialogInterface.OnClickListener posListener,
            DialogInterface.OnClickListener negListener) {
        QQCustomDialog d = new QQCustomDialog(context, flag);
        if (title != null) {
            d.setTitle(title);
        }
        d.setMessageWithoutAutoLink(msg);
        if (negText != null) {
            d.setNegativeButton(negText, negListener);
        }
        if (posText != null) {
            d.setPositiveButton(posText, posListener);
        }
        return d;
    }

    public static QQCustomDialog createCustomDialog(Context context, int flag, String title, CharSequence msg,
            int negTextId, int posTextId, DialogInterface.OnClickListener posListener,
            DialogInterface.OnClickListener negListener) {
        return createCustomDialog(context, flag, title, msg, negTextId == 0 ? null : context.getString(negTextId),
                posTextId == 0 ? null : context.getString(posTextId), posListener, negListener);
    }

    /** Three-text form: the middle text, when given, is shown under the message. */
    public static QQCustomDialog createCustomDialog(Context context, int flag, String title, CharSequence msg,
            String left, String middle, String right, DialogInterface.OnClickListener posListener,
            DialogInterface.OnClickListener negListener) {
        CharSequence text = middle == null || middle.length() == 0 ? msg : msg + "\n" + middle;
        return createCustomDialog(context, flag, title, text, left, right, posListener, negListener);
    }

    public static QQCustomDialog a(Context context, int flag, String title, CharSequence msg, String negText,
            String posText, DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener negListener) {
        return createCustomDialog(context, flag, title, msg, negText, posText, posListener, negListener);
    }

    public static QQCustomDialog a(Context context, int flag, String title, CharSequence msg, int negTextId,
            int posTextId, DialogInterface.OnClickListener posListener, DialogInterface.OnClickListener negListener) {
        return createCustomDialog(context, flag, title, msg, negTextId, posTextId, posListener, negListener);
    }

    public static QQCustomDialog a(Context context, int flag, String title, CharSequence msg, String left,
            String middle, String right, DialogInterface.OnClickListener posListener,
            DialogInterface.OnClickListener negListener) {
        return createCustomDialog(context, flag, title, msg, left, middle, right, posListener, negListener);
    }
}
