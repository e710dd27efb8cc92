// Stand-in for the host's WeChat pay helper com.tencent.mobileqq.wxapi.WXPayHelper (the host's hold on
// the WeChat app's open SDK, which the pay SDK reaches by reflection): a device without the WeChat app.
// isWXinstalled answers false, so no pay request is ever handed to WeChat and no answer comes back.
package com.tencent.mobileqq.wxapi;

import android.os.Bundle;
import android.os.Handler;

public class WXPayHelper {
    private static WXPayHelper instance;

    public static synchronized WXPayHelper getInstance() {
        if (instance == null) {
            instance = new WXPayHelper();
        }
        return instance;
    }

    public void registerApp() {
    }

    public boolean isWXinstalled() {
        return false;
    }

    /** Hands a pay request to WeChat; there is none on this device. */
    public void sendReq(Bundle req) {
        throw new IllegalStateException("WeChat is not installed");
    }

    public void addObserver(Handler handler) {
    }

    public void removeObserver(Handler handler) {
    }
}
