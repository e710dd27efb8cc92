/*
 * Handles the wear-pay switch. Turning it on opens WearVerifyActivity with a "json" extra holding
 * the device's macAddress and devName. Turning it off reports a "close" click, closes wear pay,
 * and shows the closed-tips dialog with a listener that does nothing on dismiss.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.widget.CompoundButton;

import com.dorrario.R;

import org.json.JSONException;
import org.json.JSONObject;

final class WearPayCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final WearPaySettingActivity activity;

  WearPayCheckedListener(WearPaySettingActivity activity)
  {
    this.activity = activity;
  }

  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    if (isChecked)
    {
      JSONObject json = new JSONObject();
      try
      {
        json.put("macAddress", this.activity.macAddress);
        json.put("devName", this.activity.deviceName);
      }
      catch (JSONException e)
      {
        // A JSONException is only printed. The intent is still started with whatever keys were put
        // before the failure.
        e.printStackTrace();
      }
      Intent intent = new Intent(this.activity.settingContext, WearVerifyActivity.class);
      intent.putExtra("json", json.toString());
      this.activity.startActivity(intent);
    }
    else
    {
      WearPaySettingActivity.reportClick(this.activity, "paycode.authorize.", "close");
      this.activity.closeWearPay();
      this.activity.showTipsDialog(this.activity.getString(R.string.wear_pay_closed_tips), new WearPayDismissListener(this));
    }
  }
}
