/*
 * Process-wide thread pool created on the first getInstance call, using double-checked locking on
 * the volatile instance. Tasks wait in a queue bounded at 1000, and execute drops and logs a task
 * once that many are queued.
 */
package com.gardatec.sdk.callback;

import com.gardatec.sdk.util.SdkLog;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    private static volatile TaskExecutor instance;
    private ThreadPoolExecutor executor;
    private static final int cpuCount = Runtime.getRuntime().availableProcessors();

    private TaskExecutor(int corePoolSize, int maxPoolSize) {
        long keepAliveTime = 10L;
        TimeUnit unit = TimeUnit.SECONDS;
        int capacity = 1000;
        // Idle threads beyond the two core threads end after 10 seconds.
        executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, unit, new LinkedBlockingQueue(capacity));
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    // Maximum thread count is the CPU count when it is above 2, otherwise 4. For
                    // example, 2 CPUs give 4 threads and 8 CPUs give 8.
                    int size = cpuCount > 2 ? cpuCount : 4;
                    instance = new TaskExecutor(2, size);
                }
            }
        }
        return instance;
    }

    public void execute(Runnable task) {
        // Null tasks, and tasks that arrive while 1000 are already queued, are dropped with only a
        // log line.
        if ((task != null) && (executor.getQueue().size() < 1000)) {
            executor.execute(task);
        } else {
            SdkLog.logInfo("thread pool is full " + executor.getQueue().size());
        }
    }
}
