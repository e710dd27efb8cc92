/*
 * Listens for push broadcasts, parses their extra_data JSON and hands the action, the extend
 * object and its type to a QrcodeStartActivity$1$1 posted on the activity handler, so the card
 * update runs on that handler's thread rather than inside onReceive.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class QrcodeStartActivity$1 extends BroadcastReceiver
{
  final QrcodeStartActivity activity;

  QrcodeStartActivity$1(QrcodeStartActivity activity)
  {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent)
  {
    // Broadcasts arriving while the activity is finishing, or without extra_data, are dropped.
    if ((this.activity != null) && (!this.activity.isFinishing()) && (intent.getStringExtra("extra_data") != null))
      try
      {
        JSONObject message = new JSONObject(intent.getStringExtra("extra_data"));
        JSONObject extend = message.optJSONObject("extend");
        // A missing extend object becomes an empty one, so type reads as an empty string and the
        // posted runnable ignores the message.
        if (extend == null) extend = new JSONObject();
        String action = message.optString("action");
        String type = extend.optString("type");
        LogUtil.log("CFT", "onReceive, extra_data = " + extend);
        LogUtil.log("CFT", "onReceive, action = " + action);
        LogUtil.log("CFT", "onReceive, type = " + type);
        this.activity.mHandler.post(new QrcodeStartActivity$1$1(this, action, type, extend));
        return;
      }
      catch (JSONException e)
      {
        // Malformed JSON is only logged; nothing is posted.
        e.printStackTrace();
      }
  }
}
