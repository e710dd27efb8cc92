/*
 * Handles a dialog button press by branching on the activity's mTouchidState and always ending by
 * finishing the deposit with false. States 3, 4 and 2 each send a report with code 139 and their
 * own event name, then leave touch-id pay. Every other state reports nothing.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.PayReporter;

class DepositStartActivity$8
  implements DialogInterface.OnClickListener
{
  /**
   * The listener keeps no state of its own; it reads the activity's fields and calls its methods.
   */
  final DepositStartActivity activity;

  DepositStartActivity$8(DepositStartActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (this.activity.mTouchidState == 3)
    {
      PayReporter.report(this.activity.mUin, 139, "fingerprint.phone-pay-error.go", this.activity.mPayTokenId, this.activity.mPassFlag, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
      // States 3 and 4 differ only in the event name. Both run handleFingerprintError before
      // leaving with false.
      this.activity.handleFingerprintError();
      DepositStartActivity.leaveTouchidPay(this.activity, false);
    }
    else if (this.activity.mTouchidState == 4)
    {
      PayReporter.report(this.activity.mUin, 139, "fingerprint.re-open-error.go", this.activity.mPayTokenId, this.activity.mPassFlag, this.activity.mTotalFee, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
      this.activity.handleFingerprintError();
      DepositStartActivity.leaveTouchidPay(this.activity, false);
    }
    else if (this.activity.mTouchidState == 2)
    {
      PayReporter.report(this.activity.mUin, 139, "fingerprint.money-exceed-error.go", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
      // This is the only branch that passes true to leaveTouchidPay, and it skips
      // handleFingerprintError.
      DepositStartActivity.leaveTouchidPay(this.activity, true);
    }
    else
    {
      this.activity.handleFingerprintError();
      DepositStartActivity.leaveTouchidPay(this.activity, false);
    }
    // This runs after every branch, so the deposit is finished with false whatever the state was.
    DepositStartActivity.finishDeposit(this.activity, false);
  }
}
