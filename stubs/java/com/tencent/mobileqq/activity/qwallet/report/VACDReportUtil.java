// Stand-in for the host's com.tencent.mobileqq.activity.qwallet.report.VACDReportUtil: the
// wallet's data-report channel. Reports go to the host's log only (no report server here).
package com.tencent.mobileqq.activity.qwallet.report;

import com.tencent.qphone.base.util.QLog;

public class VACDReportUtil {
    private static void log(String what, Object... args) {
        if (QLog.isColorLevel()) {
            QLog.i("VACDReport", 2, what + " " + java.util.Arrays.toString(args));
        }
    }

    public static long startReport(String vacType, String param, String action, String opType, String errCode, int retry, String result) {
        log("start", vacType, param, action, opType, errCode, retry, result);
        return System.currentTimeMillis();
    }

    public static void a(String id, String vacType, String action, String a, String b, int ret, String c) {
        report(id, vacType, action, a, b, ret, c);
    }

    public static void a(long seq, String vacType, String action, String param, int ret, String result) {
        report(seq, vacType, action, param, ret, result);
    }

    public static void report(String id, String vacType, String action, String a, String b, int ret, String c) {
        log("report", id, vacType, action, a, b, ret, c);
    }

    public static void report(long seq, String vacType, String action, String param, int ret, String result) {
        log("report", seq, vacType, action, param, ret, result);
    }

    public static void reportEvent(String id, String vacType, String action, String a, String b, int ret, String c) {
        log("event", id, vacType, action, a, b, ret, c);
    }

    public static void addEventReport(String id, String vacType, String action, String a, String b, int ret, String c) {
        log("addEvent", id, vacType, action, a, b, ret, c);
    }

    public static void addReport(String id, String vacType, String action, String a, String b, int ret, String c) {
        log("add", id, vacType, action, a, b, ret, c);
    }

    public static void addReport(long seq, String vacType, String action, String param, int ret, String result) {
        log("add", seq, vacType, action, param, ret, result);
    }

    public static void addReportItem(long seq, String vacType, String param, String action, int ret, String result) {
        log("addItem", seq, vacType, param, action, ret, result);
    }

    public static void reportStep(long seq, String vacType, String action, String param, int ret, String result) {
        log("step", seq, vacType, action, param, ret, result);
    }

    public static void endReport(long seq, String vacType, String action, int ret, String result) {
        log("end", seq, vacType, action, ret, result);
    }
}
