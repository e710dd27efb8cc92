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
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    if ((this.activity != null) && (!this.activity.isFinishing()))
    {
      try
      {
        JSONObject localJSONObject1 = new JSONObject(paramIntent.getStringExtra("extra_data"));
        JSONObject localJSONObject2 = localJSONObject1.optJSONObject("extend");
        if (localJSONObject2 == null) {
          return;
        }
        String str1 = localJSONObject1.optString("action");
        String str2 = localJSONObject2.optString("type");
        LogUtil.log("CFT", "onReceive, extra_data = " + localJSONObject2);
        LogUtil.log("CFT", "onReceive, action = " + str1);
        LogUtil.log("CFT", "onReceive, type = " + str2);
        this.activity.mHandler.post(new HbCodePayActivity$4$1(this, str1, str2, localJSONObject2));
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
    }
  }
}
