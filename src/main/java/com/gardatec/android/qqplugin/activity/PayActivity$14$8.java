/*
 * Close handler for the condition-error dialog: it reports "condition.error.close" only when
 * mIsMidas is false, and dismisses the dialog in every case.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

class PayActivity$14$8
  implements DialogInterface.OnClickListener
{
  final PayActivity$14 outer;

  PayActivity$14$8(PayActivity$14 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The report carries mPassFlag together with the token, fee, source and app info taken from
    // PayActivity.
    if (!this.outer.activity.mIsMidas)
      TenpayReporter.report(this.outer.activity.mUin, this.outer.activity.getProcessType(), "condition.error.close", this.outer.activity.mPayTokenId, this.outer.activity.mTotalFee, this.outer.activity.mPassFlag, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mCallbackReceiver);
    dialog.dismiss();
  }
}
