/*
 * Handles each countdown tick for FriendPayActivity. It lowers the shared elapsedTime, renders
 * what is left as a highlighted tip for state 1 or 2, and ends the countdown with state 3 once
 * nothing is left.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.tencent.mobileqq.R;

final class PayTimeCountdownHandler extends Handler
{
  private FriendPayActivity owner;

  PayTimeCountdownHandler(FriendPayActivity activity)
  {
    this.owner = activity;
  }

  // Counts the remaining pay time down by one second and shows it as hours, minutes and seconds
  public final void handleMessage(Message msg)
  {
    FriendPayActivity.elapsedTime -= 1L;
    String timeText = "";
    if (FriendPayActivity.elapsedTime > 0L)
    {
      // For 3725 this gives 1 hour, 2 minutes and 5 seconds, since 3725 - 3600 = 125, 125 / 60 = 2
      // and 125 % 60 = 5.
      int hours = (int)FriendPayActivity.elapsedTime / 3600;
      int minutes = (int)(FriendPayActivity.elapsedTime - hours * 3600) / 60;
      int seconds = (int)(FriendPayActivity.elapsedTime - hours * 3600) % 60;
      // Zero units are dropped only from the front, so 3605 shows 1时0分5秒 and exactly 60 shows
      // 1分0秒.
      if (hours != 0)
        timeText = hours + "时" + minutes + "分" + seconds + "秒";
      else if (minutes != 0)
        timeText = minutes + "分" + seconds + "秒";
      else if (seconds != 0)
        timeText = seconds + "秒";
      SpannableString tips = new SpannableString(String.format(this.owner.getString(R.string.qb_tenpay_friendpay_out_time_tips), new Object[] { timeText }));
      // The span starts at index 6, so the format string must put the value at character 6.
      tips.setSpan(new PlainClickableSpan(), 6, timeText.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      tips.setSpan(new ForegroundColorSpan(this.owner.getResources().getColor(R.color.qb_tenpay_orange_money_color)), 6, timeText.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // In any state other than 1 or 2, the text is built but not shown.
      if (this.owner.state == 1)
        this.owner.waitPayOutTime.setText(tips);
      else if (this.owner.state == 2)
        this.owner.payerOutTime.setText(tips);
    }
    else
    {
      this.owner.stopTimer();
      this.owner.updateState(3);
    }
  }
}
