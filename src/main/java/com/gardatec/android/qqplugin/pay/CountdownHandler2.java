package com.gardatec.android.qqplugin.pay;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.tencent.mobileqq.R;

final class CountdownHandler2 extends Handler
{
  private FriendPayActivity owner;

  CountdownHandler2(FriendPayActivity paramFriendPayActivity)
  {
    this.owner = paramFriendPayActivity;
  }

  // Counts the remaining pay time down by one second and shows it as hours, minutes and seconds
  public final void handleMessage(Message paramMessage)
  {
    FriendPayActivity.elapsedTime -= 1L;
    String str1 = "";
    if (FriendPayActivity.elapsedTime > 0L)
    {
      // The cast applies before dividing. For example, 3725 seconds gives 1 hour, 2 minutes and 5
      // seconds.
      int i = (int)FriendPayActivity.elapsedTime / 3600;
      int j = (int)(FriendPayActivity.elapsedTime - i * 3600) / 60;
      int k = (int)(FriendPayActivity.elapsedTime - i * 3600) % 60;
      // Only leading zero units are dropped, so 3605 gives 1时0分5秒.
      if (i != 0)
        str1 = i + "时" + j + "分" + k + "秒";
      else if (j != 0)
        str1 = j + "分" + k + "秒";
      else if (k != 0)
        str1 = k + "秒";
      SpannableString localSpannableString1 = new SpannableString(String.format(this.owner.getString(R.string.qb_tenpay_friendpay_out_time_tips), new Object[] { str1 }));
      // The span starts at index 6, so the format string must put the value at character 6.
      localSpannableString1.setSpan(new PlainClickableSpan(), 6, str1.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      localSpannableString1.setSpan(new ForegroundColorSpan(this.owner.getResources().getColor(R.color.qb_tenpay_orange_money_color)), 6, str1.length() + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // Only states 1 and 2 show the countdown.
      if (this.owner.state == 1)
        this.owner.waitPayOutTime.setText(localSpannableString1);
      else if (this.owner.state == 2)
        this.owner.payerOutTime.setText(localSpannableString1);
    }
    else
    {
      // At zero the timer stops and the order shows state 3.
      this.owner.stopTimer();
      this.owner.updateState(3);
    }
  }
}
