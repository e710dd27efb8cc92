// Stand-in for the host's com.tencent.common.config.AppSetting: the host app's version and id.
package com.tencent.common.config;

public class AppSetting {
    public static final String a = "8.2.0";
    private static final int APP_ID = 537060123;

    public static String getVersion() {
        return a;
    }

    public static int getAppId() {
        return APP_ID;
    }

    public static int a() {
        return APP_ID;
    }

    /** Read by reflection: whether the host's network layer does IPv6. */
    public static boolean doesSupportIPv6 = false;
}
