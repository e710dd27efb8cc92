package com.gardatec.android.qqplugin.pay;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.R;

final class BindCardResendHandler
  extends Handler
{
  private BindCardActivity page;

  BindCardResendHandler(BindCardActivity page)
  {
    this.page = page;
  }

  /**
   * countdownSeconds is static and shared. Starting from 59, the first tick shows 58 and the 59th
   * reaches 0.
   */
  public final void handleMessage(Message msg)
  {
    BindCardActivity.countdownSeconds -= 1;
    String resendText = this.page.getString(R.string.qb_tenpay_resend_text);
    if (BindCardActivity.countdownSeconds > 0)
    {
      resendText = resendText + "(" + BindCardActivity.countdownSeconds + ")";
      this.page.resendButton.setClickable(false);
    }
    else
    {
      this.page.resendButton.setClickable(true);
      // Stops the ticks and restores 59 so the next countdown starts over.
      this.page.countdownTimer.cancel();
      BindCardActivity.countdownSeconds = 59;
    }
    this.page.resendButton.setText(resendText);
  }
}
