package com.dorrario.qqproxy;

import android.app.Activity;
import android.view.Window;

import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

/**
 * Static wrappers that forward directly to the immersive widget helpers.
 */
public class QFuncProxy {
    public static int isSupporImmersive() {
        return ImmersiveUtils.isSupporImmersive();
    }

    public static boolean setStatusBarDarkMode(Window window, boolean darkMode) {
        return ImmersiveUtils.a(window, darkMode);
    }

    public static void initSystemBarCompact(Activity activity, boolean enabled, int color) {
        // The instance is not kept; every call builds and initializes a new one.
        new SystemBarCompact(activity, enabled, color).init();
    }
}
