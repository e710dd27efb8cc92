/*
 * Decides whether a home-page URL names a full-screen window, gets its offline resource ready and
 * opens it in QvipPayFullWindowActivity. A URL qualifies only when it carries a non-empty _bid
 * query parameter. checkUrlAndNetwork accepts it when loadFullWndResource succeeds or the current
 * network is in the allowed list, and it also starts HtmlOffline.b whenever the network code is at
 * least 1. showFullWnd opens the window through the weakly held activity, records the show and
 * reports it.
 */
package unnamed;

import android.os.Environment;

import com.tencent.biz.common.offline.HtmlOffline;
import com.tencent.biz.common.util.OfflineSecurity;

import java.io.File;

import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.dorrario.activity.BaseActivity;
import com.dorrario.activity.DorraRioAppInterface;
import com.dorrario.activity.QvipPayFullWindowActivity;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.mobileqq.msf.core.NetConnInfoCenter;
import com.tencent.qphone.base.util.QLog;

import cooperation.qwallet.plugin.QWalletHelper;

import java.lang.ref.WeakReference;

public class FullWndManager {
    private DorraRioAppInterface appInterface;
    /**
     * Held weakly so the manager does not keep the activity alive; showFullWnd returns false once
     * it has been collected.
     */
    WeakReference<BaseActivity> activityRef;
    private final String logTag = "fullWndManager";

    public FullWndManager(DorraRioAppInterface appInterface, BaseActivity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.appInterface = appInterface;
    }

    /**
     * Returns true only when url parses as a hierarchical URI with a non-empty _bid. For example,
     * a query of ?_bid=123 gives true, while an opaque URI, a URI without _bid or a parse
     * exception gives false.
     */
    public boolean isFullWndUrl(String url) {
        boolean b = false;
        if (QLog.isColorLevel()) {
            QLog.i(logTag, 2, "FullWndManager checkFullWnd url:" + url);
        }
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri userquery = Uri.parse(url);
                if (userquery != null && userquery.isHierarchical()) {
                    String bid = userquery.getQueryParameter("_bid");
                    if (!TextUtils.isEmpty(bid)) {
                        b = true;
                    }
                }
                return b;
            } catch (Exception e) {
                return b;
            }
        }
        return false;
    }

    /**
     * Returns false for an empty URL, one without _bid, or one that fails to parse. Otherwise the
     * result is loadFullWndResource(bid), or isNetworkAllowed(networkType) when that is false.
     * downloadFullWnd runs in both cases, so HtmlOffline.b can be called twice when the resource
     * check also fails.
     */
    public boolean checkUrlAndNetwork(String url, String networkType) {
        boolean validity = false;
        if (!TextUtils.isEmpty(url)) {
            String bid = null;
            try {
                Uri userquery = Uri.parse(url);
                if (userquery != null && userquery.isHierarchical()) {
                    bid = userquery.getQueryParameter("_bid");
                }
            } catch (Exception e) {
            }
            if (!TextUtils.isEmpty(bid)) {
                int curNetwork = com.tencent.mobileqq.utils.NetworkUtil.getNetworkType(BaseApplicationImpl.getContext());
                boolean validity2 = loadFullWndResource(bid) || isNetworkAllowed(networkType);
                downloadFullWnd(curNetwork, bid);
                validity = validity2;
            }
            return validity;
        }
        return false;
    }

    /**
     * Returns false when bid is empty or HtmlOffline.d(bid) is null. Otherwise it returns
     * OfflineSecurity.a for the bid's folder under external storage, and when that is false it
     * also passes the bid to HtmlOffline.b with a fresh listener.
     */
    public boolean loadFullWndResource(String bid) {
        if (!TextUtils.isEmpty(bid)) {
            if (HtmlOffline.d(bid) != null) {
                String pKey = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tencent/MobileQQ/qbiz/html5/" + bid;
                boolean available = OfflineSecurity.a(pKey, bid);
                if (!available) {
                    HtmlOffline.b(bid, this.appInterface, true, new FullWndUpdateListener(this));
                }
                return available;
            }
        }
        return false;
    }

    /**
     * Calls HtmlOffline.b only for a network code of 1 or more; a code of 0 or below skips it.
     */
    public void downloadFullWnd(int curNetwork, String bid) {
        if (curNetwork >= 1) {
            HtmlOffline.b(bid, this.appInterface, true, new FullWndUpdateListener(this));
        }
    }

    /**
     * Returns false with no side effects when the activity is gone or a main-page full window
     * already exists. Otherwise it sets the static type and id before openUrl and turns
     * penetrationSwitch 1 into true. It then stores the show time and id under the fullwnd_home_
     * prefix, which HomePopManager also passes to PopupHelper.shouldShowWndPop.
     */
    public boolean showFullWnd(String url, int penetrationSwitch, int closeBtnType, int actId, SharedPreferences preferences, int type) {
        BaseActivity activity = this.activityRef.get();
        if (activity != null) {
            if (QvipPayFullWindowActivity.isFullWindowExist(QvipPayFullWindowActivity.FROM_DORRARIO_MAIN_PAGE)) {
                return false;
            }
            QWalletHelper.sFullWndCurType = type;
            QWalletHelper.sFullWndCurID = actId;
            QvipPayFullWindowActivity.openUrl(activity, url, penetrationSwitch == 1, closeBtnType, QvipPayFullWindowActivity.FROM_DORRARIO_MAIN_PAGE);
            if (preferences != null) {
                String account = com.dorrario.utils.DorraRioUtils.getAccountInfo().uin;
                preferences.edit().putLong(PopupHelper.buildTimeKey("fullwnd_home_", account, actId), NetConnInfoCenter.getServerTime()).putLong(PopupHelper.buildIdKey("fullwnd_home_", account, (long) actId), (long) actId).commit();
            }
            com.dorrario.utils.DorraRioUtils.reportClickEvent("", "index_fullscreen.show", "wallet", 0, 0, "", "", "", "");
            String actIdStr = "" + actId;
            // Only the normal and pull types get a VACD report; any other type still returns true
            // after the click report.
            if (type == QWalletHelper.FULL_WND_TYPE_NORMAL) {
                VACDReportUtil.report(actIdStr, "qqwallet", "screenShowReport", null, null, 0, null);
            } else if (type == QWalletHelper.FULL_WND_TYPE_PULL) {
                VACDReportUtil.report(actIdStr, "qqwallet", "pullShowReport", null, null, 0, null);
            }
            return true;
        }
        return false;
    }

    // networkTypes is a "|"-separated list such as "WiFi|4G"
    private boolean isNetworkAllowed(String networkTypes) {
        // Each entry goes through networkTypeOf and is compared with the current code, so
        // "WiFi|4G" on code 4 matches the second entry. An empty or unknown entry maps to 0 and
        // matches only when getNetworkType returns 0.
        if (!TextUtils.isEmpty(networkTypes)) {
            String[] arr = networkTypes.split("\\|");
            int curNetwork = com.tencent.mobileqq.utils.NetworkUtil.getNetworkType(this.appInterface.getApplication());
            for (String networkTypeStr : arr) {
                if (networkTypeOf(networkTypeStr) == curNetwork) {
                    return true;
                }
            }
        }
        return false;
    }

    // Maps a network name to the code used by NetworkUtils.getNetworkType
    private int networkTypeOf(String typeStr) {
        int type = 0;
        if (!TextUtils.isEmpty(typeStr)) {
            if (typeStr.equalsIgnoreCase("WiFi")) {
                type = 1;
            } else if (typeStr.equalsIgnoreCase("4G")) {
                type = 4;
            } else if (typeStr.equalsIgnoreCase("3G")) {
                type = 3;
            } else if (typeStr.equalsIgnoreCase("2G")) {
                type = 2;
            }
        }
        return type;
    }
}
