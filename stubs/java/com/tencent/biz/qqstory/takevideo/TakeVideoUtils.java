// Stand-in for the host's com.tencent.biz.qqstory.takevideo.TakeVideoUtils: the size of the
// camera preview surface, the screen's width (a) and height (b).
package com.tencent.biz.qqstory.takevideo;

import android.content.res.Resources;

public class TakeVideoUtils {
    public static int a(Resources resources) {
        return resources.getDisplayMetrics().widthPixels;
    }

    public static int b(Resources resources) {
        return resources.getDisplayMetrics().heightPixels;
    }
}
