/*
 * Receives broadcasts that carry a JSON string in the extra_data extra. It parses that string on
 * the receiving thread, then posts the action, the extend object's type and the extend object
 * itself to the activity's handler as an ExtraDataRunnable. Once the activity is finishing,
 * broadcasts are dropped.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

final class ExtraDataReceiver extends BroadcastReceiver
{
    final QrCodePayActivity activity;

    ExtraDataReceiver(QrCodePayActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent data)
    {
        // A null or finishing activity ignores the broadcast, so no work is queued for a screen
        // that is closing.
        if(activity != null && !activity.isFinishing())
        {
            try
            {
                // Malformed extra_data or an absent extend object throws JSONException, which is
                // printed and ends handling. A missing action or type becomes an empty string.
                JSONObject extraData = new JSONObject(data.getStringExtra("extra_data"));
                JSONObject extend = extraData.getJSONObject("extend");
                String action = extraData.optString("action");
                String type = extend.optString("type");
                DebugLog.debug(activity.logTag, (new StringBuilder("onReceive, extra_data = ")).append(extend).toString());
                DebugLog.debug(activity.logTag, (new StringBuilder("onReceive, action = ")).append(action).toString());
                DebugLog.debug(activity.logTag, (new StringBuilder("onReceive, type = ")).append(type).toString());
                // The UI work goes through the handler rather than running inside onReceive.
                activity.handler.post(new ExtraDataRunnable(this, action, type, extend));
            }
            catch(JSONException e)
            {
                e.printStackTrace();
            }
        }
    }
}
