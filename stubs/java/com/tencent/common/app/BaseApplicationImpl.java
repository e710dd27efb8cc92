// Stand-in for the host's application com.tencent.common.app.BaseApplicationImpl (a MobileQQ):
// one object, made on first use around the running Android application.
package com.tencent.common.app;

import mqq.app.MobileQQ;

public class BaseApplicationImpl extends MobileQQ {
    public static BaseApplicationImpl sApplication;

    protected BaseApplicationImpl() {
    }

    public static synchronized BaseApplicationImpl getApplication() {
        if (sApplication == null) {
            sApplication = new BaseApplicationImpl();
        }
        return sApplication;
    }

    public static BaseApplicationImpl getContext() {
        return getApplication();
    }
}
