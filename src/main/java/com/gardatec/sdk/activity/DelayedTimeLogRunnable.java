/*
 * Delayed callback for BusinessPayActivity that logs the start time given at construction,
 * formatted by DisplayUtil, and then calls onDelayFinished.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.SdkLog;

final class DelayedTimeLogRunnable implements Runnable {
    final BusinessPayActivity activity;
    /**
     * Captured when the runnable is created, not when it runs.
     */
    final long startTime;

    DelayedTimeLogRunnable(BusinessPayActivity businessPayActivity, long j) {
        this.activity = businessPayActivity;
        this.startTime = j;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SdkLog.logInfo("" + DisplayUtil.formatTime(this.startTime));
        this.activity.onDelayFinished();
    }
}
