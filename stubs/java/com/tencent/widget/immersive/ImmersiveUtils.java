// Stand-in for the host's com.tencent.widget.immersive.ImmersiveUtils: status-bar (immersive
// mode) helpers.
package com.tencent.widget.immersive;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class ImmersiveUtils {
    /** 1 when the system can draw under a translucent status bar (API 19 and later). */
    public static int isSupporImmersive() {
        return android.os.Build.VERSION.SDK_INT >= 19 ? 1 : 0;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int a(Context context) {
        return getStatusBarHeight(context);
    }

    public static void setImmersive(boolean on, Window window) {
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static boolean setStatusTextColor(Window window, boolean dark) {
        return a(window, dark);
    }

    public static boolean a(Window window, boolean dark) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = dark ? (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        decor.setSystemUiVisibility(flags);
        return true;
    }

    public static void applyStatusBarMode(boolean dark, Window window) {
        a(window, dark);
    }
}
