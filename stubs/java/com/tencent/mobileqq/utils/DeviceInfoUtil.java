// Stand-in for the host's device information com.tencent.mobileqq.utils.DeviceInfoUtil.
package com.tencent.mobileqq.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import com.tencent.common.config.AppSetting;

public class DeviceInfoUtil {
    /** Screen density (pixels per dp). */
    public static float a() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static float getDensity() {
        return a();
    }

    /** Screen width in pixels. */
    public static long h() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** Screen width in pixels (the shorter side). */
    public static long i() {
        android.util.DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return Math.min(dm.widthPixels, dm.heightPixels);
    }

    /** The host's version name. */
    public static String a(Context context) {
        return AppSetting.getVersion();
    }

    public static String getQQVersion(Context context) {
        return AppSetting.getVersion();
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.VERSION.RELEASE;
    }
}
