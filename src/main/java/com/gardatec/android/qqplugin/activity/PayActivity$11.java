package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class PayActivity$11
  implements DialogInterface.OnClickListener
{
  final PayActivity activity;

  PayActivity$11(PayActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Cancel button of the fingerprint dialog: the cancellation is logged first, then leaveTouchidPay is
   * called with false.
   */
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    ReportUtil.reportPayEvent(this.activity.mUin, this.activity.getProcessType(), "fingerprint.vertification-pay.cancel", this.activity.mPayTokenId, this.activity.mTotalFee, this.activity.mPassFlag, this.activity.mComeFrom, this.activity.mAppInfo, this.activity.mCallbackReceiver);
    PayActivity.leaveTouchidPay(this.activity, false);
  }
}
