// Stand-in for the host's com.tencent.util.VersionUtils: Android version checks (d: TextureView,
// API 14, is there).
package com.tencent.util;

import android.os.Build;

public class VersionUtils {
    public static boolean d() {
        return Build.VERSION.SDK_INT >= 14;
    }
}
