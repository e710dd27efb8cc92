/*
 * A timer callback that does no UI work itself. While the activity isActive and has an mHandler,
 * it posts a RefreshQrcodeRunnable there, because Timer runs tasks on its own background thread.
 */
package com.gardatec.android.qqplugin.activity;

import java.util.TimerTask;

class RefreshQrcodeTask extends TimerTask {
    final QrcodePayActivity activity;
    RefreshQrcodeTask(QrcodePayActivity qrcodePayActivity) {
            activity = qrcodePayActivity;
    }

    public void run() {
            if (activity.isActive) {
                    if (activity.mHandler != null) {
                            activity.mHandler.post(new RefreshQrcodeRunnable( this));
                    }
            }
    }
}
