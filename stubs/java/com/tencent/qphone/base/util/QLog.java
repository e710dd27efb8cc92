// Stand-in for the host app's log (com.tencent.qphone.base.util.QLog): its levels are off, so
// callers that check isColorLevel or isDevelopLevel first write nothing; the write calls print to
// the standard Android log.
package com.tencent.qphone.base.util;

import android.util.Log;

public class QLog {
    public static final int CLR = 2;
    public static final int DEV = 4;
    public static final int USR = 1;

    public static boolean isColorLevel() {
        return false;
    }

    public static boolean isDevelopLevel() {
        return false;
    }

    public static boolean isDebugVersion() {
        return false;
    }

    private static String text(Object... args) {
        StringBuilder sb = new StringBuilder();
        for (Object a : args) {
            sb.append(a);
        }
        return sb.toString();
    }

    public static void d(String tag, int level, Object... args) {
        Log.d(tag, text(args));
    }

    public static void i(String tag, int level, Object... args) {
        Log.i(tag, text(args));
    }

    public static void w(String tag, int level, Object... args) {
        Log.w(tag, text(args));
    }

    public static void e(String tag, int level, Object... args) {
        Log.e(tag, text(args));
    }
}
