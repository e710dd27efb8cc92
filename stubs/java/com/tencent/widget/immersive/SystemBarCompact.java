// Stand-in for the host's com.tencent.widget.immersive.SystemBarCompact: tints a window's status bar.
package com.tencent.widget.immersive;

import android.app.Activity;
import android.view.Window;

public class SystemBarCompact {
    private final Window window;
    private int color;
    public boolean isStatusBarVisible = true;

    public SystemBarCompact(Activity activity, boolean immersive, int color) {
        this.window = activity.getWindow();
        this.color = color;
    }

    /** The same for a dialog's window. */
    public SystemBarCompact(android.app.Dialog dialog, boolean immersive, int color) {
        this.window = dialog.getWindow();
        this.color = color;
    }

    public void init() {
        setStatusBarColor(color);
    }

    public void setStatusBarColor(int color) {
        this.color = color;
        window.setStatusBarColor(color);
    }

    public void setStatusColor(int color) {
        setStatusBarColor(color);
    }

    public void setStatusBarVisible(int mode, int unused) {
        isStatusBarVisible = mode == 0;
    }
}
