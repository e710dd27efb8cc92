// Stand-in for the host's com.tencent.mobileqq.app.ThreadManagerV2: runs jobs on worker threads.
package com.tencent.mobileqq.app;

public class ThreadManagerV2 {
    public static void excute(Runnable job, int type, Object listener, boolean canAutoRetrieve) {
        ThreadManager.post(job, type, listener, canAutoRetrieve);
    }
}
