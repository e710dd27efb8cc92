/*
 * Static pass-through methods that forward each call to host-application utilities for window
 * immersion, status bar setup and report logging, keeping no state of their own.
 */
package com.dorrario.qqproxy;

import android.app.Activity;
import android.view.Window;

import com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil;
import com.tencent.widget.immersive.ImmersiveUtils;
import com.tencent.widget.immersive.SystemBarCompact;

public class QFuncProxy {
    public static int isSupporImmersive() {
        return ImmersiveUtils.isSupporImmersive();
    }

    public static boolean setStatusBarDarkMode(Window window, boolean darkMode) {
        // Returns the boolean from ImmersiveUtils.a unchanged, given the same window and flag.
        return ImmersiveUtils.a(window, darkMode);
    }

    public static void initSystemBarCompact(Activity activity, boolean enabled, int color) {
        // A new SystemBarCompact is built and initialised on every call, and the instance is not
        // kept.
        new SystemBarCompact(activity, enabled, color).init();
    }

    /** Starts a report in the host's report channel; answers its sequence number. */
    public static long startReport(String vacType, String param, String action, String opType, int retry, String result) {
        // The fifth argument is always passed as null, and the other parameters go through in
        // order.
        return VACDReportUtil.startReport(vacType, param, action, opType, null, retry, result);
    }

    public static void addReportItem(long seq, String vacType, String step, String params, int ret, String failReason) {
        // All six arguments are forwarded unchanged and in the same order.
        VACDReportUtil.addReportItem(seq, vacType, step, params, ret, failReason);
    }
}
