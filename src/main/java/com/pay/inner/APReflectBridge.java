/*
 * Holds process-wide operator and network values in a lazily created singleton. Reads go through
 * the public static getters, while the static setters and the instance helpers are private. The
 * helpers only delegate to ActivityHolder, AppConfigManager and IpListManager.
 */
package com.pay.inner;

import android.app.Activity;

import com.pay.http.IpListManager;

import common.ActivityHolder;
import common.AppConfigManager;

/**
 * Bridge whose private methods are called by reflection.
 */
public class APReflectBridge {
    private static volatile APReflectBridge instance = null;
    public volatile String operator = "";
    /**
     * -2 is the value returned by getNetwork until setNetwork runs.
     */
    public volatile int network = -2;

    private APReflectBridge() {
    }

    /**
     * Double-checked locking: the volatile field plus the second null check under the lock keep
     * two threads from creating separate instances.
     */
    private static APReflectBridge singleton() {
        if (instance == null) {
            synchronized (APReflectBridge.class) {
                if (instance == null) {
                    instance = new APReflectBridge();
                }
            }
        }
        return instance;
    }

    private Activity getFromActivity() {
        return ActivityHolder.getInstance().activityRef.get();
    }

    private String getWeChatAppId() {
        return AppConfigManager.getInstance().getWeChatAppId();
    }

    private void getIPList() {
        IpListManager.getInstance().requestIpList();
    }

    private static void setOperator(String operator) {
        singleton().operator = operator;
    }

    public static String getOperator() {
        return singleton().operator;
    }

    private static void setNetwork(int network) {
        singleton().network = network;
    }

    public static int getNetwork() {
        return singleton().network;
    }
}
