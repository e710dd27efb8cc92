/*
 * Drives the resend button's countdown. Each message received decrements the activity's shared
 * static counter and relabels the button, showing the remaining number in brackets while it stays
 * positive.
 */
package com.gardatec.android.qqplugin.activity;

import android.os.Handler;
import android.os.Message;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;

class ActivateTenpayAccount$5
  extends Handler
{
  final ActivateTenpayAccount account;

  ActivateTenpayAccount$5(ActivateTenpayAccount account)
  {
    this.account = account;
  }
  
  // Counts down the resend button; re-enables it and resets the counter when the time is up
  @Override
  public void handleMessage(Message msg)
  {
    // The counter drops before the check, so after a reset to 59 the first message shows "(58)",
    // and the message that brings it to 0 restores the plain, enabled label.
    ActivateTenpayAccount.mLeftTime--;
    String text = this.account.getString(ResourceUtil.getStringId(this.account.mContext, ResourceIds.resendButtonText));
    if (ActivateTenpayAccount.mLeftTime > 0)
    {
      text = text + "(" + ActivateTenpayAccount.mLeftTime + ")";
      this.account.mThirdResendBtn.setClickable(false);
      this.account.mThirdResendBtn.setEnabled(false);
    }
    else
    {
      this.account.mThirdResendBtn.setClickable(true);
      this.account.mThirdResendBtn.setEnabled(true);
      this.account.mTimer.cancel();
      ActivateTenpayAccount.mLeftTime = 59;
    }
    this.account.mThirdResendBtn.setText(text);
  }
}
