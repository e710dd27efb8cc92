/*
 * Click handler that closes the credit-pay guide dialog if it is showing and reports
 * "creditpay.errorlead.change" under process type 401. It then moves to PayActivity's pay-type
 * change path through gotoChangePayType(false, false).
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

class PayActivity$14$16
  implements View.OnClickListener
{
  final PayActivity$14 outer;

  PayActivity$14$16(PayActivity$14 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(View view)
  {
    // After dismissal the field keeps its reference here, unlike the cancel handler, which nulls
    // it.
    if ((this.outer.activity.mCtPayGuideDlg != null) && (this.outer.activity.mCtPayGuideDlg.isShowing()))
      this.outer.activity.mCtPayGuideDlg.dismiss();
    TenpayReporter.report(this.outer.activity.mUin, 401, "creditpay.errorlead.change", this.outer.activity.mPayTokenId, this.outer.activity.mTotalFee, this.outer.activity.mPassFlag, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mCallbackReceiver);
    this.outer.activity.gotoChangePayType(false, false);
  }
}
