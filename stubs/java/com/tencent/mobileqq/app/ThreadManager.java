// Stand-in for the host's com.tencent.mobileqq.app.ThreadManager: a worker pool, a sub thread and
// the UI thread's handler.
package com.tencent.mobileqq.app;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static Handler sSubHandler;
    private static Handler sUiHandler;

    /** Runs job on a worker thread; type, listener and canAutoRetrieve only matter to the host's scheduler. */
    public static void post(Runnable job, int type, Object listener, boolean canAutoRetrieve) {
        POOL.execute(job);
    }

    public static void execute(Runnable job, int type, Object listener, boolean canAutoRetrieve) {
        POOL.execute(job);
    }

    public static void excute(Runnable job, int type, Object listener, boolean canAutoRetrieve) {
        POOL.execute(job);
    }

    public static void executeOnNetWorkThread(Runnable job) {
        POOL.execute(job);
    }

    public static synchronized Handler getSubThreadHandler() {
        if (sSubHandler == null) {
            HandlerThread t = new HandlerThread("host-sub");
            t.start();
            sSubHandler = new Handler(t.getLooper());
        }
        return sSubHandler;
    }

    public static synchronized Handler getUIHandler() {
        if (sUiHandler == null) {
            sUiHandler = new Handler(Looper.getMainLooper());
        }
        return sUiHandler;
    }

    public static Handler getUIHandlerV2() {
        return getUIHandler();
    }

    /** The sub thread's handler. */
    public static Handler a() {
        return getSubThreadHandler();
    }

    /** The sub thread's handler (file thread in the host). */
    public static Handler b() {
        return getSubThreadHandler();
    }
}
