package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The version name of the app the plug-in runs in (sent as the client version in wallet requests).
 */
public class AppVersionUtil {
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName != null ? info.versionName : "";
        } catch (Exception e) {
            return "";
        }
    }
}
