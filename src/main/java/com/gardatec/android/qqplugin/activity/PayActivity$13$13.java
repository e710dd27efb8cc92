/*
 * Dialog button handler that accepts a change of credit-card date.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class PayActivity$13$13
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;

  PayActivity$13$13(PayActivity$13 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.parent.activity.onCreditDateChange();
    this.parent.activity.mErrorDialog.dismiss();
    // The event is reported after onCreditDateChange and the dismissal. The error code is parsed
    // from a fixed decimal string and passed to reportErrorEvent together with the mIsMidas flag.
    ReportUtil.reportErrorEvent(this.parent.activity.mUin, 15, "creditdatechange.error.change", this.parent.activity.mPayTokenId, this.parent.activity.mTotalFee, this.parent.activity.mComeFrom, this.parent.activity.mAppInfo, Integer.parseInt("66209040"), this.parent.activity.mIsMidas, this.parent.activity.mCallbackReceiver);
  }
}
