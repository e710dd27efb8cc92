/*
 * Go handler for the condition-error dialog: it reports "condition.error.go", then opens
 * BindBankActivity with IsShiMing set to true.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.TenpayReporter;

class PayActivity$14$7
  implements DialogInterface.OnClickListener
{
  final PayActivity$14 outer;

  PayActivity$14$7(PayActivity$14 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    TenpayReporter.report(this.outer.activity.mUin, this.outer.activity.getProcessType(), "condition.error.go", this.outer.activity.mPayTokenId, this.outer.activity.mTotalFee, this.outer.activity.mPassFlag, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mCallbackReceiver);
    // No dismiss is called here; the next step is starting the new activity.
    Intent intent = new Intent(this.outer.activity, BindBankActivity.class);
    intent.putExtra("IsShiMing", true);
    // The result comes back to PayActivity's onActivityResult with request code
    // ShiMing_RESULT_CODE.
    this.outer.activity.startActivityForResult(intent, PayActivity.ShiMing_RESULT_CODE);
  }
}
