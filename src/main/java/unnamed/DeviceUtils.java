package unnamed;

import android.os.Build;

/**
 * What this device allows the wallet's screens to do.
 */
public class DeviceUtils {

    /** A see-through status bar (immersive screens) needs Android 4.4 (API 19) or later. */
    public static boolean checkImmersionSupport() {
        return Build.VERSION.SDK_INT >= 19;
    }

    /** Runtime permissions are asked for from Android 6.0 (API 23); before that all are granted. */
    public static boolean isPermitted() {
        return Build.VERSION.SDK_INT < 23;
    }
}
