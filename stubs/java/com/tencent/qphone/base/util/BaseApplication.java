// Stand-in for the host's application base com.tencent.qphone.base.util.BaseApplication. The
// host's one application object: here a wrapper around the running Android application (the one
// Robolectric or the device started), made on first use.
package com.tencent.qphone.base.util;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    private static BaseApplication sContext;

    protected BaseApplication() {
        Context base = currentApplication();
        if (base != null) {
            attachBaseContext(base);
        }
    }

    static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    protected static void setContext(BaseApplication app) {
        sContext = app;
    }

    public static BaseApplication getContext() {
        return sContext;
    }

    public Context getApplicationContext() {
        return getBaseContext() == null ? this : getBaseContext().getApplicationContext();
    }
}
