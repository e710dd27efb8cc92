// Stand-in for the host's com.tencent.biz.qqstory.utils.UIUtils: pixel/dp conversions.
package com.tencent.biz.qqstory.utils;

import android.content.Context;

public class UIUtils {
    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
