// Stand-in for the host's cooperation.qwallet.plugin.PatternLockUtils: the wallet pattern lock's
// state per account, kept in the host's preferences ("qwallet_patternlock"): whether a lock was
// created and is on, the encoded password, failed unlocks, check intervals, server sync state.
package cooperation.qwallet.plugin;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mobileqq.gesturelock.LockPatternView;
import com.tencent.qphone.base.util.MD5;

import java.util.List;

public class PatternLockUtils {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("qwallet_patternlock", Context.MODE_PRIVATE);
    }

    /** The dots of a pattern as digits 0-8 (row * 3 + column), in drawing order. */
    public static String patternToString(List pattern) {
        if (pattern == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : pattern) {
            if (o instanceof LockPatternView.Cell) {
                LockPatternView.Cell c = (LockPatternView.Cell) o;
                sb.append(c.getRow() * 3 + c.getColumn());
            } else {
                sb.append(o);
            }
        }
        return sb.toString();
    }

    /**
     * The password kept on the phone, never the pattern: the MD5 of the device key and the server
     * password, as the wallet keeps a lock it syncs from the server (GetPassword).
     */
    public static String encodeToLocalPWD(Context context, String uin, String pattern) {
        return MD5.toMD5(QWalletHelper.getQWDevId() + encodeToServerPWD(context, uin, pattern));
    }

    /** The password sent to the wallet server for the account's lock. */
    public static String encodeToServerPWD(Context context, String uin, String pattern) {
        return MD5.toMD5("server:" + uin + ":" + pattern);
    }

    public static void setPWD(Context context, String uin, String pwd) {
        prefs(context).edit().putString("pwd_" + uin, pwd).apply();
        setPatternLockOpened(context, uin, pwd != null && pwd.length() > 0);
    }

    public static String getPWD(Context context, String uin) {
        return prefs(context).getString("pwd_" + uin, "");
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

    /** Whether the wallet's own lock guards this account (it is on). */
    public static boolean a(Context context, String uin) {
        return isPatternLockOpened(context, uin);
    }

    public static void setNewCreatePatternLock(Context context, String uin, boolean isNew) {
        prefs(context).edit().putBoolean("new_" + uin, isNew).apply();
    }

    public static boolean isNewCreatePatternLock(Context context, String uin) {
        return prefs(context).getBoolean("new_" + uin, false);
    }

    public static void setUnlockFailedTimes(Context context, String uin, int times) {
        prefs(context).edit().putInt("failed_" + uin, times).apply();
    }

    public static int getUnlockFailedTimes(Context context, String uin) {
        return prefs(context).getInt("failed_" + uin, 0);
    }

    /** Seconds between lock checks the server asks for. */
    public static void setCheckIntervalTime(Context context, String uin, long seconds) {
        prefs(context).edit().putLong("check_" + uin, seconds).apply();
    }

    /** Seconds in the background after which the lock shows again. */
    public static void setForgroundIntervalTime(Context context, String uin, long seconds) {
        prefs(context).edit().putLong("fg_" + uin, seconds).apply();
    }

    /** Whether the lock state still has to be synced with the server. */
    public static boolean getSyncPatternLockState(Context context, String uin) {
        return prefs(context).getBoolean("sync_" + uin, false);
    }

    public static void setSyncPatternLockState(Context context, String uin, boolean needSync) {
        prefs(context).edit().putBoolean("sync_" + uin, needSync).apply();
    }
}
