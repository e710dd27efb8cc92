/*
 * Registers two broadcast receivers on the application context, one for view update notices and
 * one for connectivity changes, and unregisters both in unregisterObserver. buildUrl composes a
 * tab page URL from the tab config, adding the action, an optional encoded location and the stored
 * top padding.
 */
package unnamed;

import LBS.LBSInfo;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Base64;

public class ReceiverPresenter extends BasePresenter {
    private BroadcastReceiver connectivityReceiver;
    public BroadcastReceiver viewUpdateReceiver;

    public ReceiverPresenter(WalletPageView walletPageView) {
        super(walletPageView);
    }

    public void registerViewUpdateReceiver() {
        if (isActivityValid()) {
            try {
                viewUpdateReceiver = new ViewUpdateReceiver(this);
                activity.getApplicationContext().registerReceiver(viewUpdateReceiver, new IntentFilter("action_notify_view_update"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void registerConnectivityReceiver(boolean isOn) {
        if (isActivityValid()) {
            try {
                connectivityReceiver = new ConnectivityReceiver(this, isOn);
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                activity.getApplicationContext().registerReceiver(connectivityReceiver, intentFilter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String buildUrl(TabConfig tab) {
        String url2 = "";
        if (!TextUtils.isEmpty(tab.url)) {
            int qIndex = tab.url.indexOf("?");
            // Picks "?" or "&" so the action joins any existing query, e.g. "a.html" becomes
            // "a.html?action=2" and "a.html?x=1" becomes "a.html?x=1&action=2".
            url2 = qIndex == -1
                    ? tab.url + "?action=" + tab.action
                    : tab.url + "&action=" + tab.action;
            LBSInfo gpsInfo = com.tencent.mobileqq.activity.qwallet.utils.QWalletTools.getLbsInfo();
            if (!(gpsInfo == null || gpsInfo.stGps == null)) {
                // Latitude and longitude are joined by "|" and Base64 encoded with flag 2,
                // Base64.NO_WRAP, so no line break enters the URL.
                url2 = url2 + "&d=" + Base64.encodeToString((gpsInfo.stGps.iLat + "|" + gpsInfo.stGps.iLon).getBytes(), 2);
            }
        }
        // Height is appended even when the tab has no URL, which then gives a string starting with
        // "&height=".
        if (activity != null) {
            url2 = url2 + "&height=" + com.dorrario.utils.DorraRioUtils.getPreferences(activity).getInt("padding_top", 0);
        }
        return url2;
    }

    @Override
    public void unregisterObserver() {
        super.unregisterObserver();
        if (isActivityValid()) {
            if (viewUpdateReceiver != null) {
                activity.getApplicationContext().unregisterReceiver(viewUpdateReceiver);
            }
            if (connectivityReceiver != null) {
                activity.getApplicationContext().unregisterReceiver(connectivityReceiver);
            }
        }
    }
}
