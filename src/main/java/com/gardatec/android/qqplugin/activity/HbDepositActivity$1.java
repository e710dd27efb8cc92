/*
 * Keeps the confirm buttons in step with how much input has been typed. A text watcher's
 * afterTextChanged checks which input section of the deposit activity is visible and enables or
 * disables the matching button. Only the pay-auth section (when mWindowStyle is not 2) and the
 * verification-code section are handled, and the other two callbacks do nothing. Each enable or
 * disable in the verification section is also reported through ReportUtil, under a "smallpay"
 * event when mWindowStyle is 0 and a "bigpay" event otherwise.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.gardatec.android.qqplugin.util.ReportUtil;

class HbDepositActivity$1
  implements TextWatcher
{
  /**
   * Activity whose views and payment fields this watcher reads and changes.
   */
  final HbDepositActivity activity;

  HbDepositActivity$1(HbDepositActivity activity)
  {
    this.activity = activity;
  }

  public void afterTextChanged(Editable s)
  {
    // If both sections are visible the pay-auth branch wins, unless mWindowStyle is 2, in which
    // case control goes to the verification branch.
    if ((this.activity.mPayAuthLayout.getVisibility() == View.VISIBLE) && (this.activity.mWindowStyle != 2))
    {
      // Needs at least six characters: a password of length 6 enables the button, while length 5
      // disables it.
      if (this.activity.getPasswd().length() > 5)
      {
        // Checking isEnabled first means the button changes only on a transition, not on every
        // keystroke.
        if (!this.activity.mPayConfirmBtn.isEnabled())
        {
          this.activity.mPayConfirmBtn.setEnabled(true);
          this.activity.mPayConfirmBtn.setClickable(true);
        }
      }
      else if (this.activity.mPayConfirmBtn.isEnabled())
      {
        this.activity.mPayConfirmBtn.setClickable(false);
        this.activity.mPayConfirmBtn.setEnabled(false);
      }
    }
    else if (this.activity.mVerifyLayout.getVisibility() == View.VISIBLE)
    {
      // Fewer than six characters disables the verify button, and six or more enables it.
      if (this.activity.mVerifyCodeEdit.getText().toString().length() < 6)
      {
        // Guarding on the current state makes each report fire once per transition, so deleting
        // down to five and then four characters sends a single disable event.
        if (this.activity.mVerifyConfirmBtn.isEnabled())
        {
          this.activity.mVerifyConfirmBtn.setClickable(false);
          this.activity.mVerifyConfirmBtn.setEnabled(false);
          if (this.activity.mWindowStyle == 0)
            ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "smallpay.sms.disable", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
          else
            ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "bigpay.sms.disable", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        }
      }
      else if (!this.activity.mVerifyConfirmBtn.isEnabled())
      {
        this.activity.mVerifyConfirmBtn.setClickable(true);
        this.activity.mVerifyConfirmBtn.setEnabled(true);
        if (this.activity.mWindowStyle == 0)
          ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "smallpay.sms.enable", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
        else
          ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "bigpay.sms.enable", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
      }
    }
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
