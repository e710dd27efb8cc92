package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen measures the wallet's immersive title bars need.
 */
public class ScreenUtils {

    /** The system status bar height in pixels, 0 when the system does not name one. */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** The screen's density (pixels per dp). */
    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** The screen's width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp in pixels, rounded. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
