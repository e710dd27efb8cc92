// Stand-in for the host's wallet helpers cooperation.qwallet.plugin.QWalletHelper: per-account
// cache file names, the device id, the full-window state, request reports.
package cooperation.qwallet.plugin;

import NearbyGroup.LBSInfo;

import com.tencent.qphone.base.util.QLog;

import java.security.MessageDigest;
import java.util.ArrayList;

public class QWalletHelper {
    public static final int FULL_WND_TYPE_NORMAL = 1;
    public static final int FULL_WND_TYPE_PULL = 2;
    public static int sFullWndCurType;
    public static int sFullWndCurID;

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(s);
        }
    }

    /** Per-account key under which the wallet keeps its caches. */
    public static String getAccountKey(String uin) {
        return md5("qwallet_" + uin);
    }

    public static String encryptUin(String uin) {
        return md5(uin);
    }

    public static String getRecommendFileName(String uin) {
        return "qwallet_recommend_" + getAccountKey(uin);
    }

    public static String getPersonalInfoFileName(String uin) {
        return "qwallet_personal_info_" + getAccountKey(uin);
    }

    public static String getPersonalScoreFileName(String uin) {
        return "qwallet_personal_score_" + getAccountKey(uin);
    }

    /** The per-account cache name of the personal center answer. */
    public static String getPersonalCenterUrl(String uin) {
        return "qwallet_personal_center_" + getAccountKey(uin);
    }

    /** The per-account cache name of the account page's config answer. */
    public static String getAccountConfigUrl(String uin) {
        return "qwallet_account_config_" + getAccountKey(uin);
    }

    /** The host's wallet device id. */
    public static String getQWDevId() {
        return md5(android.os.Build.FINGERPRINT + android.os.Build.MODEL);
    }

    /** Hidden data: the host's DES decoder stays hidden, so the text passes as it is. */
    public static String desDecrypt(String hexData, String key1, String key2) {
        return hexData;
    }

    /** A copy with at most max Wi-Fi and cell entries. */
    public static LBSInfo simplifyLBSInfo(LBSInfo info, int max) {
        if (info == null) {
            return null;
        }
        LBSInfo out = new LBSInfo(info.stGps, null, null, info.stAttr);
        if (info.vWifis != null) {
            out.vWifis = new ArrayList<>(info.vWifis.subList(0, Math.min(max, info.vWifis.size())));
        }
        if (info.vCells != null) {
            out.vCells = new ArrayList<>(info.vCells.subList(0, Math.min(max, info.vCells.size())));
        }
        return out;
    }

    /** Request cost report: logged only. */
    public static void report(Object app, String uin, String module, String action, long cost, int status, ArrayList reserves) {
        if (QLog.isColorLevel()) {
            QLog.i("QWalletHelper", 2, "report " + module + "/" + action + " cost:" + cost + " status:" + status + " " + reserves);
        }
    }
}
