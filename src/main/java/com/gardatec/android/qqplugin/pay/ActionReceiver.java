/*
 * Receives a broadcast whose extra_data string holds JSON and reads its action and its extend
 * object. It then posts both, wrapped in a ReceiveActionTask, to the activity's handler, so the
 * record is added on the handler's thread rather than inside the receiver.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.DebugLog;

import org.json.JSONObject;

final class ActionReceiver extends BroadcastReceiver
{
  ActionReceiver(QrcodeHbActivity activity)
  {
    this.activity = activity;
  }

  public final void onReceive(Context context, Intent intent)
  {
    try
    {
      JSONObject data = new JSONObject(intent.getStringExtra("extra_data"));
      JSONObject extend = data.optJSONObject("extend");
      String action = data.optString("action");
      DebugLog.debug("CFT", "onReceive, action = " + action + ",extra_data = " + extend);
      this.activity.handler.post(new ReceiveActionTask(this, action, extend));
    }
    catch (Exception e)
    {
      // A missing or malformed extra_data makes parsing fail, and the broadcast is dropped after
      // the trace is printed.
      e.printStackTrace();
    }
  }
  QrcodeHbActivity activity;
}
