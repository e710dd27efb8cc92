package com.gardatec.sdk.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.dorrario.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turning wear pay on opens verification, and turning it off closes it at once.
 */
final class WearPayCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final WearPaySettingActivity activity;

  WearPayCheckedListener(WearPaySettingActivity paramWearPaySettingActivity)
  {
    this.activity = paramWearPaySettingActivity;
  }

  public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      // A null macAddress or deviceName leaves that key out. If a put throws, it is logged and the
      // activity still starts with whatever was put.
      JSONObject localJSONObject = new JSONObject();
      try
      {
        localJSONObject.put("macAddress", this.activity.macAddress);
        localJSONObject.put("devName", this.activity.deviceName);
      }
      catch (JSONException localJSONException)
      {
        localJSONException.printStackTrace();
      }
      Intent localIntent = new Intent(this.activity.settingContext, WearVerifyActivity.class);
      localIntent.putExtra("json", localJSONObject.toString());
      this.activity.startActivity(localIntent);
    }
    else
    {
      // The close is reported and applied before the tip shows, so dismissing the tip cannot undo
      // it.
      WearPaySettingActivity.reportClick(this.activity, "paycode.authorize.", "close");
      this.activity.closeWearPay();
      this.activity.showTipsDialog(this.activity.getString(R.string.wear_pay_closed_tips), new WearPayDismissListener(this));
    }
  }
}
