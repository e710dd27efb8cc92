/*
 * Dialog button handler shown after fingerprint retries run out. It reports the event and rebuilds
 * the activity's view in mWindowStyle 0 from the saved payData and selected bank index.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class HbDepositActivity$2$1
  implements DialogInterface.OnClickListener
{
  /**
   * Outer identify listener; the activity is reached through its field.
   */
  final HbDepositActivity$2 listener;

  HbDepositActivity$2$1(HbDepositActivity$2 listener)
  {
    this.listener = listener;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    ReportUtil.report(this.listener.activity.mUin, this.listener.activity.getProcessType(), "fingerprint.number-exceed-error.go", this.listener.activity.mPayTokenId, this.listener.activity.mTotalFee, this.listener.activity.mPassFlag, this.listener.activity.mComeFrom, this.listener.activity.mAppInfo, this.listener.activity.mCallbackReceiver);
    // Unlike the update-error handler, this one does not clear fingerprint data; it only switches
    // the style before the view is rebuilt.
    this.listener.activity.mWindowStyle = 0;
    this.listener.activity.initView();
    this.listener.activity.fillViewWithData(this.listener.activity.payData, this.listener.activity.mSelectedPayBankIndex);
  }
}
