/*
 * Broadcast receiver that parses the extra_data string as JSON, requires an extend object inside
 * it, and reads action from the outer object and type from extend. It then posts them to the
 * activity's handler as a $4$1 runnable, so the view changes and dialogs run from the handler
 * rather than inside onReceive.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class HbCodePayActivity$4 extends BroadcastReceiver
{
  final HbCodePayActivity activity;

  HbCodePayActivity$4(HbCodePayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // Broadcasts that arrive while the activity is finishing are ignored.
    if ((this.activity != null) && (!this.activity.isFinishing()))
    {
      try
      {
        // Malformed JSON throws JSONException, which is caught and printed below, and nothing is
        // posted.
        JSONObject extraData = new JSONObject(intent.getStringExtra("extra_data"));
        JSONObject extend = extraData.optJSONObject("extend");
        // A message without an extend object is dropped without logging; a missing action becomes
        // "" and matches no branch in $4$1.
        if (extend == null) {
          return;
        }
        String action = extraData.optString("action");
        String type = extend.optString("type");
        LogUtil.log("CFT", "onReceive, extra_data = " + extend);
        LogUtil.log("CFT", "onReceive, action = " + action);
        LogUtil.log("CFT", "onReceive, type = " + type);
        this.activity.mHandler.post(new HbCodePayActivity$4$1(this, action, type, extend));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
  }
}
