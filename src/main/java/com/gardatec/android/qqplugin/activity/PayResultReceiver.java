/*
 * Parses the extra_data JSON carried by a broadcast and takes its top-level action and the type
 * inside its extend object. It then posts a PayResultRunnable to the activity's mHandler, so the
 * dispatch runs on that handler's thread instead of inside onReceive.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class PayResultReceiver extends BroadcastReceiver {

    final QrcodePayActivity activity;

    PayResultReceiver(QrcodePayActivity qrcodePayActivity) {
        activity = qrcodePayActivity;
    }

    public void onReceive(Context context, Intent intent) {
        if ((activity == null) || (activity.isFinishing()) || (intent.getStringExtra("extra_data") == null)) {
            // activity不存在，或者finishing的时候，或者没有extra_data时，直接返回。
            return;
        }

        // Malformed extra_data only prints the JSONException, and nothing is posted.
        try {
            JSONObject data = new JSONObject(intent.getStringExtra("extra_data"));
            JSONObject extend = data.optJSONObject("extend");
            // A broadcast without an extend object is ignored, because the type and every payload
            // field the runnable uses come from extend.
            if (extend == null) {
                return;
            }
            String action = data.optString("action");

            String type = extend.optString("type");

            Logger.log("CFT", "onReceive, extra_data = " + extend);
            Logger.log("CFT", "onReceive, action = " + action);
            Logger.log("CFT", "onReceive, type = " + type);

            activity.mHandler.post(new PayResultRunnable(this, action, type, extend));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
