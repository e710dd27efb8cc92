// Stand-in for the host's com.tencent.mobileqq.activity.qwallet.utils.OSUtils: ROM checks for the
// status bar (MIUI/Flyme style dark status text).
package com.tencent.mobileqq.activity.qwallet.utils;

import android.os.Build;

public class OSUtils {
    public static boolean isSpecialOs() {
        String m = String.valueOf(Build.MANUFACTURER).toLowerCase();
        return m.contains("xiaomi") || m.contains("meizu");
    }

    /** Whether the status bar text colour can be switched (API 23 and later). */
    public static boolean isOsCompatible() {
        return Build.VERSION.SDK_INT >= 23;
    }

    public static boolean d() {
        return isSpecialOs();
    }
}
