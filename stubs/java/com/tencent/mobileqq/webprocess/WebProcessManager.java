// Stand-in for the host's com.tencent.mobileqq.webprocess.WebProcessManager: whether the host's
// web process runs, and its preload state. The stand-in host has no separate web process.
package com.tencent.mobileqq.webprocess;

public class WebProcessManager {
    private static boolean sPreloading;
    private static boolean sPreloadFlag;

    public static boolean isWebProcessAlive() {
        return false;
    }

    public static void setPreloadState(boolean preloading) {
        sPreloading = preloading;
    }

    public static void setPreloadFlag(boolean flag) {
        sPreloadFlag = flag;
    }

    public static boolean isPreloading() {
        return sPreloading;
    }
}
