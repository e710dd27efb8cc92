package com.dorrario.activity;

import unnamed.AdImageCallback;
import unnamed.TaskScheduler;

/**
 * Once the account screen's ad banner is laid out, checks it for its first showing (the same check
 * a scroll makes).
 */
public class QvipPayAccountActivityAdTask implements Runnable {
    final AdImageCallback callback;

    public QvipPayAccountActivityAdTask(AdImageCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        TaskScheduler.getInstance().onViewScrolled(callback.parentCallback.activity.bannerLayout);
    }
}
