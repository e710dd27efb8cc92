// Stand-in for the host's encrypted trace log com.tencent.mobileqq.PreciseLogCat_raven. The lines
// are hidden (encrypted) text: this stand-in logs each as it is and decodes nothing.
package com.tencent.mobileqq;

import com.tencent.qphone.base.util.QLog;

public class PreciseLogCat_raven {
    private static final PreciseLogCat_raven INSTANCE = new PreciseLogCat_raven();

    public static PreciseLogCat_raven a() {
        return INSTANCE;
    }

    public static PreciseLogCat_raven getInstance() {
        return INSTANCE;
    }

    public void a(Object from, String hidden) {
        log(from, hidden);
    }

    public void a(String hidden) {
        log(null, hidden);
    }

    public void log(Object from, String hidden) {
        if (QLog.isDevelopLevel()) {
            QLog.d("PreciseLogCat", 4, (from == null ? "" : from.getClass().getName()) + " " + hidden);
        }
    }

    public void trace(Object from, String hidden) {
        log(from, hidden);
    }
}
