// Stand-in for the host's helpers com.tencent.mobileqq.util.Utils: hex of bytes, dp to pixels.
package com.tencent.mobileqq.util;

import android.content.Context;

public class Utils {
    /** Lower-case hex of the bytes. */
    public static String a(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** The host's per-device key (hash of the device id). */
    public static String getDeviceKey(Context context) {
        String id = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        return Integer.toHexString(String.valueOf(id).hashCode());
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
