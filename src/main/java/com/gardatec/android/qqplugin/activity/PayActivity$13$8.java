/*
 * Dialog button handler that closes the dialog.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class PayActivity$13$8
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;

  PayActivity$13$8(PayActivity$13 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The close event is reported only outside the Midas flow, while the dialog is dismissed in
    // every case.
    if (!this.parent.activity.mIsMidas)
      ReportUtil.reportPayEvent(this.parent.activity.mUin, this.parent.activity.getProcessType(), "condition.error.close", this.parent.activity.mPayTokenId, this.parent.activity.mTotalFee, this.parent.activity.mPassFlag, this.parent.activity.mComeFrom, this.parent.activity.mAppInfo, this.parent.activity.mCallbackReceiver);
    dialog.dismiss();
  }
}
