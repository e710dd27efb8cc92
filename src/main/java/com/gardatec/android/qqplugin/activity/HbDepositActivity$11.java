/*
 * Dialog button handler that leaves fingerprint payment. It reports the event, clears the stored
 * fingerprint data and rebuilds the activity's view with mWindowStyle set to 0.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class HbDepositActivity$11
  implements DialogInterface.OnClickListener
{
  final HbDepositActivity activity;

  HbDepositActivity$11(HbDepositActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.update-error.go", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
    this.activity.clearFingerprintData();
    // The style is set before initView and fillViewWithData run, so both calls see style 0. The
    // view is then refilled from the saved payData and the bank index chosen earlier.
    this.activity.mWindowStyle = 0;
    this.activity.initView();
    this.activity.fillViewWithData(this.activity.payData, this.activity.mSelectedPayBankIndex);
  }
}
