/*
 * Task that replaces the contents of the activity's hbAdapter with a fetched list, then refreshes
 * the indicators and the send button and restores brightness. A null or empty list instead shows
 * the guider, sets a cancelled result and exits the activity.
 */
package com.gardatec.sdk.activity;

import android.app.Activity;
import com.gardatec.sdk.util.SdkLog;

import java.util.ArrayList;

final class UpdateListTask implements Runnable {

    private final ArrayList list;
    private final QrcodeHbActivity activity;

    UpdateListTask(QrcodeHbActivity activity, ArrayList list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void run() {
        SdkLog.logInfo("mainThread:" + Thread.currentThread().getId());
        if (list != null && list.size() > 0) {
            // Clearing before addItems makes the new list replace the old one rather than add to
            // it.
            activity.hbAdapter.clear();
            activity.hbAdapter.addItems(list, false);
            activity.hbAdapter.notifyDataSetChanged();
            activity.updateIndicators();
            activity.updateSendButton();
            activity.restoreBrightness();
        } else {
            activity.openGuider();
            activity.setResult(Activity.RESULT_CANCELED);
            activity.exit();
        }
    }
}
