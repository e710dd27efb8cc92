package unnamed;

import android.view.Window;

import com.tencent.widget.immersive.SystemBarCompact;

/**
 * A screen with its own status bar colour: the window's bar goes see-through so the screen's view
 * under it (its colour) shows, and the compat bar is hidden.
 */
public class StatusBarTinter {

    public static void apply(SystemBarCompact bar, Window window) {
        if (window != null) {
            window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }
        if (bar != null) {
            bar.setStatusBarVisible(2, 0);
        }
    }
}
