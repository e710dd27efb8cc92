package unnamed;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.util.NearbyProfileUtil;

import mqq.app.AppRuntime;
import mqq.manager.TicketManager;

/**
 * The signed-in host account as the pay SDK's screens and requests need it: the account's pskey
 * for a web domain (handed to a ParamsCallback: code 0 with the pskey, or -1 when the host has
 * none), the account's name, and the host profile's job list (names, short tags, tag backgrounds).
 */
public final class DialogThemeResolver {

    private static AppRuntime runtime() {
        return BaseApplicationImpl.getApplication().getRuntime();
    }

    /** The pskey of the signed-in account for domain. */
    public static void resolve(String domain, ParamsCallback callback) {
        String pskey = null;
        try {
            AppRuntime rt = runtime();
            TicketManager manager = (TicketManager) rt.getManager(2);
            if (manager != null) {
                pskey = manager.getPskey(rt.getAccount(), domain);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pskey == null || pskey.length() == 0) {
            callback.ansyBack(-1);
        } else {
            callback.ansyBack(0, pskey);
        }
    }

    /** The same ticket, asked for by a screen. */
    public static void requestTicket(String domain, ParamsCallback callback) {
        resolve(domain, callback);
    }

    /** The signed-in account (its uin), or null. */
    public static String getAccountName() {
        try {
            return runtime().getAccount();
        } catch (Exception e) {
            return null;
        }
    }

    /** The account's nickname: the host hands the plug-in none, so "" (callers fall back to the account). */
    public static String getNickName() {
        return "";
    }

    public static String[] getJobNames() {
        return NearbyProfileUtil.mJobs;
    }

    public static String[] getJobLabels() {
        return NearbyProfileUtil.mTags;
    }

    public static int[] getJobBackgrounds() {
        return NearbyProfileUtil.mTagBG;
    }
}
