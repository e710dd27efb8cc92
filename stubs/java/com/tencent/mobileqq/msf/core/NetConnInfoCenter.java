// Stand-in for the host's com.tencent.mobileqq.msf.core.NetConnInfoCenter: the server's clock
// (here this machine's clock).
package com.tencent.mobileqq.msf.core;

public class NetConnInfoCenter {
    /** Server time in seconds. */
    public static long getServerTime() {
        return System.currentTimeMillis() / 1000L;
    }

    public static long getServerTimeMillis() {
        return System.currentTimeMillis();
    }
}
