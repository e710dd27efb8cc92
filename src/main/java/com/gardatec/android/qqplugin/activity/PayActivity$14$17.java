/*
 * Cancel handler for the credit-pay guide: it reports "creditpay.errorlead.cancel", then dismisses
 * and clears mCtPayGuideDlg. For window style 0, it makes the payment layout visible again, with
 * the keyboard set by mPassFlag.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

class PayActivity$14$17
  implements View.OnClickListener
{
  final PayActivity$14 outer;

  PayActivity$14$17(PayActivity$14 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(View view)
  {
    // The report is sent before the dialog check, so it is logged even when the guide dialog is
    // already gone.
    TenpayReporter.report(this.outer.activity.mUin, 401, "creditpay.errorlead.cancel", this.outer.activity.mPayTokenId, this.outer.activity.mTotalFee, this.outer.activity.mPassFlag, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mCallbackReceiver);
    if ((this.outer.activity.mCtPayGuideDlg != null) && (this.outer.activity.mCtPayGuideDlg.isShowing()))
    {
      this.outer.activity.mCtPayGuideDlg.dismiss();
      // Setting the field to null makes the null checks in the other guide handlers skip this
      // dialog.
      this.outer.activity.mCtPayGuideDlg = null;
    }
    if (this.outer.activity.mWindowStyle == 0)
    {
      this.outer.activity.mRootLayout.setVisibility(View.VISIBLE);
      // The keyboard is visible only for pass flag "2"; any other value hides it.
      if (this.outer.activity.mPassFlag.equals("2"))
        this.outer.activity.mKeyboard.setVisibility(View.VISIBLE);
      else
        this.outer.activity.mKeyboard.setVisibility(View.GONE);
    }
  }
}
