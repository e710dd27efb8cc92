package unnamed;

import android.content.Context;

/**
 * Screen measures the wallet's immersive title bars need.
 */
public class ScreenUtils {

    /** The system status bar height in pixels, 0 when the system does not name one. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
