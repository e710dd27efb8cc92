/*
 * Runnable that BasePayActivity2.finish posts with an 80 ms delay; it ends the screen through
 * superFinish.
 */
package com.gardatec.android.qqplugin.pay;

/**
 * 延迟执行Activity真正的finish
 */
final class FinishRunnable implements Runnable {
    private BasePayActivity2 activity;

    FinishRunnable(BasePayActivity2 activity) {
        this.activity = activity;
    }

    public final void run() {
        activity.superFinish();
    }
}
