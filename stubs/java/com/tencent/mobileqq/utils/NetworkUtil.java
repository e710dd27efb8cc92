// Stand-in for the host's network-state helpers com.tencent.mobileqq.utils.NetworkUtil. Types:
// 0 none, 1 Wi-Fi, 2 2G, 3 3G, 4 4G (mobile data is reported as 4G).
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public static int getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 4;
    }

    public static int a(Context context) {
        return getNetworkType(context);
    }

    public static int b(Context context) {
        return getNetworkType(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return getNetworkType(context) != 0;
    }

    public static boolean d(Context context) {
        return isNetworkAvailable(context);
    }
}
