/*
 * Runnable for one tick of the resend countdown. It decrements the shared static mLeftTime and
 * updates the resend button's label and enabled state, then stops mTimer and resets the count once
 * it reaches zero.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.ResourceUtil;

class HbDepositActivity$12$1
  implements Runnable
{
  final HbDepositActivity$12 task;

  HbDepositActivity$12$1(HbDepositActivity$12 task)
  {
    this.task = task;
  }

  public void run()
  {
    HbDepositActivity.mLeftTime--;
    String str1 = this.task.activity.getString(ResourceUtil.getStringId(this.task.activity.mContext, "tenpay_resend_text"));
    // Starting at 59, the first tick gives 58 and the label reads the resend text plus "(58)". The
    // tick that brings the count to 0 shows the plain text and re-enables the button.
    if (HbDepositActivity.mLeftTime > 0)
    {
      str1 = str1 + "(" + HbDepositActivity.mLeftTime + ")";
      this.task.activity.mVerifyResendBtn.setClickable(false);
      this.task.activity.mVerifyResendBtn.setEnabled(false);
    }
    else
    {
      this.task.activity.mVerifyResendBtn.setClickable(true);
      this.task.activity.mVerifyResendBtn.setEnabled(true);
      this.task.activity.mTimer.cancel();
      // The reset means the next countdown again shows 58 on its first tick.
      HbDepositActivity.mLeftTime = 59;
    }
    this.task.activity.mVerifyResendBtn.setText(str1);
  }
}
