/*
 * One tick of the resend countdown, run through the activity's handler. It decrements the shared
 * static counter and either shows the remaining seconds on a disabled resend button or re-enables
 * the button and stops the timer.
 */
package com.gardatec.android.qqplugin.activity;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceUtil;

class PayActivity$12$1
  implements Runnable
{
  final PayActivity$12 task;

  PayActivity$12$1(PayActivity$12 task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    // The counter is decremented before it is shown, so starting from 59 the first tick displays
    // 58.
    PayActivity.mLeftTime -= 1;
    String str = this.task.activity.getString(ResourceUtil.getStringId(this.task.activity.mContext, ResourceIds.resendLabel));
    if (PayActivity.mLeftTime > 0)
    {
      // show the remaining seconds and keep the resend button disabled
      str = str + "(" + PayActivity.mLeftTime + ")";
      this.task.activity.mVerifyResendBtn.setClickable(false);
      this.task.activity.mVerifyResendBtn.setEnabled(false);
    }
    else
    {
      this.task.activity.mVerifyResendBtn.setClickable(true);
      this.task.activity.mVerifyResendBtn.setEnabled(true);
      // Once the counter reaches 0, the timer is stopped and the counter is reset to 59, which
      // makes the next countdown start fresh. The label then shows no number.
      this.task.activity.mTimer.cancel();
      PayActivity.mLeftTime = 59;
    }
    this.task.activity.mVerifyResendBtn.setText(str);
  }
}
