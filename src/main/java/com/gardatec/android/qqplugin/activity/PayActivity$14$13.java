/*
 * Confirm handler for the dialog held in mCreditDateDlg: it asks PayActivity to change the credit
 * date, dismisses that dialog, then reports "creditdatechange.error.change" under process type 15.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpayReporter;

class PayActivity$14$13
  implements DialogInterface.OnClickListener
{
  final PayActivity$14 outer;

  PayActivity$14$13(PayActivity$14 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.outer.activity.changeCreditDate();
    this.outer.activity.mCreditDateDlg.dismiss();
    // The error code is parsed from a fixed string, and mIsMidas is passed along so the reporter
    // receives the flow flag with the payment fields.
    TenpayReporter.reportError(this.outer.activity.mUin, 15, "creditdatechange.error.change", this.outer.activity.mPayTokenId, this.outer.activity.mTotalFee, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, Integer.parseInt("66209040"), this.outer.activity.mIsMidas, this.outer.activity.mCallbackReceiver);
  }
}
