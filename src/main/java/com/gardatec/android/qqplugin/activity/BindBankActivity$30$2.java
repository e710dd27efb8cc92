/*
 * Second listener of the hold-up dialog: it dismisses the dialog and reports pay.hold-up.cancel
 * with the same statistics fields as the other button, sending no request.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.PayStatReporter;

class BindBankActivity$30$2
  implements DialogInterface.OnClickListener
{
  final BindBankActivity$30 outer;

  BindBankActivity$30$2(BindBankActivity$30 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    PayStatReporter.reportPayAction(this.outer.activity.mUin, this.outer.activity.getProcessType(), "pay.hold-up.cancel", this.outer.activity.mPayTokenId, this.outer.activity.mTotalFee, String.valueOf(this.outer.activity.mPassFlag), this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mStatExtra);
  }
}
