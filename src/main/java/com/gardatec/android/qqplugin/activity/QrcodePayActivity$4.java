/*
 * Receives broadcast pushes for the payment-code screen. It parses the JSON in the extra_data
 * string and posts action, type and the extend object to the activity's handler as a $4$1 task. A
 * push is dropped when the activity is finishing, extra_data is missing, there is no extend
 * object, or the JSON is bad.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class QrcodePayActivity$4 extends BroadcastReceiver
{
  final QrcodePayActivity activity;

  QrcodePayActivity$4(QrcodePayActivity activity)
  {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent)
  {
    if ((this.activity == null) || (this.activity.isFinishing()) || (intent.getStringExtra("extra_data") == null))
      return;
    try
    {
      JSONObject localJSONObject = new JSONObject(intent.getStringExtra("extra_data"));
      JSONObject localJSONObject1 = localJSONObject.optJSONObject("extend");
      // Without extend there is no type or payload, so the push is ignored.
      if (localJSONObject1 == null)
        return;
      String str1 = localJSONObject.optString("action");
      String str2 = localJSONObject1.optString("type");
      Logger.logInfo(this.activity.TAG, "onReceive, extra_data = " + localJSONObject1);
      Logger.logInfo(this.activity.TAG, "onReceive, action = " + str1);
      Logger.logInfo(this.activity.TAG, "onReceive, type = " + str2);
      // Posting moves all view changes off this callback onto the handler's thread.
      this.activity.mHandler.post(new QrcodePayActivity$4$1(this, str1, str2, localJSONObject1));
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
