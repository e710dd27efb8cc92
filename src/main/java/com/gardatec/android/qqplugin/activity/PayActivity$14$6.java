/*
 * Cancel handler for the payment hold-up dialog: it closes the dialog without sending any request
 * and reports "pay.hold-up.cancel" with the payment fields.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

class PayActivity$14$6
  implements DialogInterface.OnClickListener
{
  final PayActivity$14 outer;

  PayActivity$14$6(PayActivity$14 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    // This report is sent whether or not mIsMidas is set, unlike the retry and close handlers.
    TenpayReporter.report(this.outer.activity.mUin, this.outer.activity.getProcessType(), "pay.hold-up.cancel", this.outer.activity.mPayTokenId, this.outer.activity.mTotalFee, this.outer.activity.mPassFlag, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mCallbackReceiver);
  }
}
