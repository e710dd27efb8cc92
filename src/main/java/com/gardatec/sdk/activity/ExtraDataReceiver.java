/*
 * Broadcast receiver that parses each intent's extra_data string as JSON. It takes the action and
 * the extend object from it and posts them to the QrcodeHbActivity's handler as an HbRecvTask, so
 * the handling runs on that handler's thread.
 */
package com.gardatec.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardatec.sdk.util.SdkLog;

import org.json.JSONObject;

final class ExtraDataReceiver extends BroadcastReceiver {

    final QrcodeHbActivity activity;

    ExtraDataReceiver(QrcodeHbActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing or non-JSON extra_data throws inside this try and is only printed, so that
        // broadcast is dropped.
        try {
            String data = intent.getStringExtra("extra_data");
            JSONObject obj = new JSONObject(data);
            JSONObject extra_data = obj.optJSONObject("extend");
            String action = obj.optString("action");
            SdkLog.logInfo("onReceive, action = " + action
                    + ",extra_data = " + extra_data);
            activity.handler.post(new HbRecvTask(this, action,
                    extra_data));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
