/*
 * Cancel counterpart of the credit-date confirm handler: it dismisses mCreditDateDlg without
 * calling changeCreditDate. It then reports "creditdatechange.error.cancel" with the same process
 * type 15 and error code.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

class PayActivity$14$14
  implements DialogInterface.OnClickListener
{
  final PayActivity$14 outer;

  PayActivity$14$14(PayActivity$14 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Closes the dialog through the activity's mCreditDateDlg field, not through the dialog
    // argument.
    this.outer.activity.mCreditDateDlg.dismiss();
    TenpayReporter.reportError(this.outer.activity.mUin, 15, "creditdatechange.error.cancel", this.outer.activity.mPayTokenId, this.outer.activity.mTotalFee, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, Integer.parseInt("66209040"), this.outer.activity.mIsMidas, this.outer.activity.mCallbackReceiver);
  }
}
