// Stand-in for the host's display-size helpers com.tencent.mobileqq.util.DisplayUtil.
package com.tencent.mobileqq.util;

import android.content.Context;

public class DisplayUtil {
    /** dp to pixels, rounded. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** pixels to dp, rounded. */
    public static int b(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return a(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return a(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return a(context, dp);
    }

    public static int dpToPx(float dp, android.content.res.Resources resources) {
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }
}
