// Stand-in for the host's cooperation.qwallet.plugin.PatternLockUtils: the wallet pattern lock's
// state per account, kept in the host's preferences ("qwallet_patternlock").
package cooperation.qwallet.plugin;

import android.content.Context;
import android.content.SharedPreferences;

public class PatternLockUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("qwallet_patternlock", Context.MODE_PRIVATE);
    }

    /** True until a pattern was first set for this account. */
    public static boolean isFirstCreatePatternLock(Context context, String uin) {
        return !prefs(context).getBoolean("created_" + uin, false);
    }

    public static void setFirstCreatePatternLock(Context context, String uin, boolean first) {
        prefs(context).edit().putBoolean("created_" + uin, !first).apply();
    }

    public static boolean isPatternLockOpened(Context context, String uin) {
        return prefs(context).getBoolean("opened_" + uin, false);
    }

    public static void setPatternLockOpened(Context context, String uin, boolean opened) {
        prefs(context).edit().putBoolean("opened_" + uin, opened).apply();
    }
}
