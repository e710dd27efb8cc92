/*
 * Dialog button handler that reports the fingerprint cancel event and then passes false to the
 * activity's fingerprint result method.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class HbDepositActivity$10
  implements DialogInterface.OnClickListener
{
  final HbDepositActivity activity;

  HbDepositActivity$10(HbDepositActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which)
  {
    ReportUtil.report(this.activity.mUin, this.activity.getProcessType(), "fingerprint.vertification-pay.cancel", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
    // This is the same method the identify listener calls with true when a finger matches.
    this.activity.onFingerprintAuthResult(false);
  }
}
