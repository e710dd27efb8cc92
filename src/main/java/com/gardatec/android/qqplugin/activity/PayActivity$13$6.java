/*
 * Dialog button handler that closes the dialog and reports the cancel event through reportPayEvent
 * in every flow, Midas included.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class PayActivity$13$6
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;

  PayActivity$13$6(PayActivity$13 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    ReportUtil.reportPayEvent(this.parent.activity.mUin, this.parent.activity.getProcessType(), "pay.hold-up.cancel", this.parent.activity.mPayTokenId, this.parent.activity.mTotalFee, this.parent.activity.mPassFlag, this.parent.activity.mComeFrom, this.parent.activity.mAppInfo, this.parent.activity.mCallbackReceiver);
  }
}
