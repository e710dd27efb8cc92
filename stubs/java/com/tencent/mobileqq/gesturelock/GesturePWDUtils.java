// Stand-in for the host's gesture-lock helpers com.tencent.mobileqq.gesturelock.GesturePWDUtils:
// whether the app is in the foreground (the host tracks it; here: a screen of ours is resumed).
package com.tencent.mobileqq.gesturelock;

import android.app.Activity;
import android.content.Context;

public class GesturePWDUtils {
    public static boolean getAppForground(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }
}
