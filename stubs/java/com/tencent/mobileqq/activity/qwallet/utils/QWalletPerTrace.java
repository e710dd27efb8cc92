// Stand-in for the host's wallet timing trace com.tencent.mobileqq.activity.qwallet.utils.QWalletPerTrace:
// records when each named step of the wallet home happened (kept in memory, logged).
package com.tencent.mobileqq.activity.qwallet.utils;

import android.os.SystemClock;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class QWalletPerTrace {
    private static final Map<String, Long> steps = new LinkedHashMap<>();

    public static synchronized void trace(String step) {
        long now = SystemClock.elapsedRealtime();
        steps.put(step, now);
        Log.d("QWalletPerTrace", step + " at " + now);
    }

    public static synchronized Long getTime(String step) {
        return steps.get(step);
    }
}
