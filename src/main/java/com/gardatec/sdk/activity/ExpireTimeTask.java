/*
 * Runnable that makes sure a QR pay info object carries an absolute expire_time, then saves the
 * object to the cache under the activity's uin.
 */
package com.gardatec.sdk.activity;

import com.gardatec.sdk.util.CacheManager;

import org.json.JSONException;
import org.json.JSONObject;

final class ExpireTimeTask implements Runnable {

    private final JSONObject info;
    private final QrcodePayActivity activity;

    ExpireTimeTask(QrcodePayActivity activity, JSONObject info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        long expire = info.optLong("expire_time");
        // A missing or zero expire_time is filled from reflush_time, read as seconds: reflush_time
        // 60 at a clock of 1,000,000 ms gives 1,060,000. If reflush_time is also missing, the
        // expiry becomes the current time.
        if (expire == 0) {
            long reflush_time = info.optLong("reflush_time");
            reflush_time *= 1000;
            try {
                info.put("expire_time", reflush_time
                        + System.currentTimeMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // 保存缓存
        CacheManager.saveInfo(activity.context, info,
                activity.uin);
    }
}
