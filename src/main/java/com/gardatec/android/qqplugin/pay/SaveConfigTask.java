/*
 * Runnable that dispatchCallback hands to TaskPool. It saves the answer through AccountRefresher
 * as the user configuration for the screen's uin, away from the calling thread.
 */
package com.gardatec.android.qqplugin.pay;

import org.json.JSONObject;

import com.gardatec.android.qqplugin.util.AccountRefresher;

final class SaveConfigTask implements Runnable {
    private BasePayActivity2 activity;
    private JSONObject data;

    SaveConfigTask(BasePayActivity2 activity, JSONObject data) {
        this.activity = activity;
        this.data = data;
    }

    public final void run() {
        AccountRefresher.saveUserConfig(activity.activity, activity.uin, data);
    }
}
