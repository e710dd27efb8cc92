/*
 * Dialog button handler that reports the go event and then opens BindBankActivity with "IsShiMing"
 * set to true.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.ReportUtil;

class PayActivity$13$7
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;

  PayActivity$13$7(PayActivity$13 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    ReportUtil.reportPayEvent(this.parent.activity.mUin, this.parent.activity.getProcessType(), "condition.error.go", this.parent.activity.mPayTokenId, this.parent.activity.mTotalFee, this.parent.activity.mPassFlag, this.parent.activity.mComeFrom, this.parent.activity.mAppInfo, this.parent.activity.mCallbackReceiver);
    Intent intent = new Intent(this.parent.activity, BindBankActivity.class);
    intent.putExtra("IsShiMing", true);
    // The result comes back to the activity's onActivityResult under ShiMing_RESULT_CODE.
    this.parent.activity.startActivityForResult(intent, PayActivity.ShiMing_RESULT_CODE);
  }
}
