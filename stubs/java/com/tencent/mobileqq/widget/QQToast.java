// Stand-in for the host's toast com.tencent.mobileqq.widget.QQToast: an Android Toast with a
// type (0 plain, 1 error, 2 success) and an optional y offset.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class QQToast {
    private final Context context;
    private final CharSequence text;
    private final int duration;
    private final int type;

    private QQToast(Context context, int type, CharSequence text, int duration) {
        this.context = context;
        this.type = type;
        this.text = text;
        this.duration = duration;
    }

    public static QQToast makeText(Context context, int type, CharSequence text, int duration) {
        return new QQToast(context, type, text, duration);
    }

    public static QQToast makeText(Context context, CharSequence text, int duration) {
        return new QQToast(context, 0, text, duration);
    }

    public static QQToast makeText(Context context, int resId, int duration) {
        return new QQToast(context, 0, context.getString(resId), duration);
    }

    public static QQToast makeText(Context context, int type, int resId, int duration) {
        return new QQToast(context, type, context.getString(resId), duration);
    }

    public static QQToast a(Context context, int type, CharSequence text, int duration) {
        return makeText(context, type, text, duration);
    }

    public static QQToast a(Context context, CharSequence text, int duration) {
        return makeText(context, text, duration);
    }

    public static QQToast a(Context context, int resId, int duration) {
        return makeText(context, resId, duration);
    }

    public int getType() {
        return type;
    }

    public Toast show() {
        Toast t = Toast.makeText(context, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        t.show();
        return t;
    }

    public Toast show(int yOffset) {
        Toast t = Toast.makeText(context, text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        t.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, yOffset);
        t.show();
        return t;
    }

    public Toast a() {
        return show();
    }

    public Toast b(int yOffset) {
        return show(yOffset);
    }
}
