package com.gardatec.sdk.activity;

import android.text.TextUtils;

import com.dorrario.R;
import com.gardatec.sdk.util.DisplayUtil;

import java.text.SimpleDateFormat;

import org.json.JSONObject;

import unnamed.DialogUtils;

final class WithdrawFeeTipsTask
  implements Runnable
{
  final WithdrawActivity activity;

  WithdrawFeeTipsTask(WithdrawActivity paramWithdrawActivity)
  {
    this.activity = paramWithdrawActivity;
  }

  // Shows the fee tips from the user's theme config while inside its time window
  public void run()
  {
    if (this.activity.uin != null)
    {
      // The config is per uin under the app files directory. A missing or unreadable file shows no
      // dialog.
      JSONObject localJSONObject = DisplayUtil.readJsonFile(this.activity.context.getFilesDir().getPath() + "/DorraRio/" + this.activity.uin + "/hbThemeConfig.cfg");
      if (localJSONObject != null)
      {
        String str3;
        String str6;
        String str4;
        try
        {
          JSONObject localJSONObject2 = localJSONObject.optJSONObject("withdraw_fee_tips");
          if (localJSONObject2 == null)
            return;
          String str1 = localJSONObject2.optString("begin_time");
          String str2 = localJSONObject2.optString("end_time");
          str3 = localJSONObject2.optString("title", null);
          str6 = localJSONObject2.optString("tips_text");
          str4 = localJSONObject2.optString("btn_text", null);
          // tips_text, begin_time and end_time are required. title and btn_text may be absent.
          if ((TextUtils.isEmpty(str6)) || (TextUtils.isEmpty(str1)) || (TextUtils.isEmpty(str2)))
            return;
          // Times parse in the device's default time zone. A parse failure lands in the catch and
          // shows nothing.
          SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          long l1 = localSimpleDateFormat.parse(str1).getTime();
          long l2 = localSimpleDateFormat.parse(str2).getTime();
          long l3 = System.currentTimeMillis();
          // The window includes both of its end points.
          if ((l3 < l1) || (l3 > l2))
            return;
        }
        catch (Exception localException2)
        {
          localException2.printStackTrace();
          return;
        }
        String str5;
        // A missing btn_text falls back to the default string. A missing title is passed as null.
        if (str4 == null)
          str5 = this.activity.getString(R.string.withdraw_fee_tips_btn);
        else
          str5 = str4;
        DialogUtils.createConfirmDialog(this.activity.context, 230, str3, str6, str5, null, null, new WithdrawFeeTipsDialogListener(this));
      }
    }
  }
}
