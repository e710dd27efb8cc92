// Stand-in for the host's com.tencent.mobileqq.activity.qwallet.widget.ImmersionBar: status bar
// colour and text colour of a screen, with the view that stands under the status bar.
package com.tencent.mobileqq.activity.qwallet.widget;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.tencent.widget.immersive.ImmersiveUtils;

public class ImmersionBar {
    private final Window window;

    public ImmersionBar(Activity activity, int color, View statusBarView) {
        this.window = activity.getWindow();
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
        } else {
            window.setStatusBarColor(color);
        }
    }

    public static boolean isSupportStatusBarDarkFont() {
        return android.os.Build.VERSION.SDK_INT >= 23;
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        ImmersiveUtils.a(window, dark);
        return this;
    }
}
