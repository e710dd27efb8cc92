package com.dorrario.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Display helpers of the wallet's views: dp to pixels, and round dots (the card stack's page
 * indicator).
 */
public class DisplayUtils {
    public static int dipToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A filled round shape widthDp x heightDp in the given colour. */
    public static Drawable roundedDrawable(Context context, float widthDp, float heightDp, int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dipToPx(context, Math.min(widthDp, heightDp)) / 2f);
        d.setSize(dipToPx(context, widthDp), dipToPx(context, heightDp));
        return d;
    }
}
