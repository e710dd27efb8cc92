/*
 * Reads withdraw fee tips from the user's hbThemeConfig.cfg. When the current time falls within
 * the configured window, it shows a confirm dialog. The dialog's button marks the tips as shown
 * through WithdrawFeeTipsDialogListener.
 */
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

  WithdrawFeeTipsTask(WithdrawActivity activity)
  {
    this.activity = activity;
  }

  // Shows the fee tips from the user's theme config while inside its time window
  public void run()
  {
    // With no uin there is no config path, so nothing is shown.
    if (this.activity.uin != null)
    {
      // The config path is the app's files dir plus "/DorraRio/<uin>/hbThemeConfig.cfg". A null
      // result from readJsonFile ends the task silently.
      JSONObject config = DisplayUtil.readJsonFile(this.activity.context.getFilesDir().getPath() + "/DorraRio/" + this.activity.uin + "/hbThemeConfig.cfg");
      if (config != null)
      {
        String title;
        String tipsText;
        String btnText;
        try
        {
          JSONObject tips = config.optJSONObject("withdraw_fee_tips");
          if (tips == null)
            return;
          // begin_time, end_time and tips_text must be non-empty; title and btn_text fall back to
          // null.
          String beginTime = tips.optString("begin_time");
          String endTime = tips.optString("end_time");
          title = tips.optString("title", null);
          tipsText = tips.optString("tips_text");
          btnText = tips.optString("btn_text", null);
          if ((TextUtils.isEmpty(tipsText)) || (TextUtils.isEmpty(beginTime)) || (TextUtils.isEmpty(endTime)))
            return;
          // Times are parsed in the device's default time zone. A malformed time throws, is caught
          // below, and skips the dialog.
          SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
          long begin = dateFormat.parse(beginTime).getTime();
          long end = dateFormat.parse(endTime).getTime();
          long now = System.currentTimeMillis();
          // The window includes both ends: a now equal to begin or end still shows the tips.
          if ((now < begin) || (now > end))
            return;
        }
        catch (Exception e)
        {
          e.printStackTrace();
          return;
        }
        String buttonText;
        // A missing btn_text falls back to the withdraw_fee_tips_btn string resource.
        if (btnText == null)
          buttonText = this.activity.getString(R.string.withdraw_fee_tips_btn);
        else
          buttonText = btnText;
        // The title may be null here, and 230 is passed through as given.
        DialogUtils.createConfirmDialog(this.activity.context, 230, title, tipsText, buttonText, null, null, new WithdrawFeeTipsDialogListener(this));
      }
    }
  }
}
