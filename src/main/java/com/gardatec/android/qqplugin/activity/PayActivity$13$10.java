/*
 * Dialog button handler that closes the dialog so the user can retry.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class PayActivity$13$10
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;

  PayActivity$13$10(PayActivity$13 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The retry event is reported only for flows that are not Midas, but the dialog is dismissed
    // either way.
    if (!this.parent.activity.mIsMidas)
      ReportUtil.reportPayEvent(this.parent.activity.mUin, this.parent.activity.getProcessType(), "pwd.error.retry", this.parent.activity.mPayTokenId, this.parent.activity.mTotalFee, this.parent.activity.mPassFlag, this.parent.activity.mComeFrom, this.parent.activity.mAppInfo, this.parent.activity.mCallbackReceiver);
    dialog.dismiss();
  }
}
