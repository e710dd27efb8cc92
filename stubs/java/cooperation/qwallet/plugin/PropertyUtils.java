// Stand-in for the host's cooperation.qwallet.plugin.PropertyUtils: device and layout properties
// the wallet plug-in reads from the host.
package cooperation.qwallet.plugin;

import android.content.Context;
import android.os.Build;

import com.tencent.mobileqq.utils.NetworkUtil;
import com.tencent.widget.immersive.ImmersiveUtils;

public class PropertyUtils {
    /** "wifi", "4g" or "none". */
    public static String getNetworkType(Context context) {
        switch (NetworkUtil.getNetworkType(context)) {
            case 0: return "none";
            case 1: return "wifi";
            case 2: return "2g";
            case 3: return "3g";
            default: return "4g";
        }
    }

    /** Device and network summary sent with reports. */
    public static String getProperty(Context context) {
        return Build.MODEL + "|" + Build.VERSION.RELEASE + "|" + getNetworkType(context);
    }

    public static String a(Context context) {
        return getProperty(context);
    }

    public static int getStatusBarHeight(Context context) {
        return ImmersiveUtils.getStatusBarHeight(context);
    }

    /** The host's title bar height: 50dp. */
    public static int getTitleBarHeight(Context context) {
        return (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Toasts show just under the title bar. */
    public static int getToastOffset(Context context) {
        return getStatusBarHeight(context) + getTitleBarHeight(context);
    }
}
