/*
 * Dialog button handler that logs an event and then opens ResetPassBridgeActivity in
 * forget-password mode, passing the token and pass flag taken from the activity's pay-gate JSON.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.ReportUtil;

class PayActivity$13$9
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;

  PayActivity$13$9(PayActivity$13 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Midas flows log an event named by pay type (0 gives "yue", any other value gives "kj") and
    // window style. Styles other than 0 and 1 log nothing. Non-Midas flows always log the forgot
    // event.
    if (this.parent.activity.mIsMidas)
    {
      if (this.parent.activity.mSelectedPayType == 0)
      {
        if (this.parent.activity.mWindowStyle == 0)
          ReportUtil.reportEvent(this.parent.activity.getProcessType(), "tenpay.yue.skippwd");
        else if (this.parent.activity.mWindowStyle == 1)
          ReportUtil.reportEvent(this.parent.activity.getProcessType(), "tenpay.yuebig.skippwd");
      }
      else if (this.parent.activity.mWindowStyle == 0)
        ReportUtil.reportEvent(this.parent.activity.getProcessType(), "tenpay.kj.skippwd");
      else if (this.parent.activity.mWindowStyle == 1)
        ReportUtil.reportEvent(this.parent.activity.getProcessType(), "tenpay.kjbig.skippwd");
    }
    else
    {
      ReportUtil.reportPayEvent(this.parent.activity.mUin, this.parent.activity.getProcessType(), "pwd.error.forgot", this.parent.activity.mPayTokenId, this.parent.activity.mTotalFee, this.parent.activity.mPassFlag, this.parent.activity.mComeFrom, this.parent.activity.mAppInfo, this.parent.activity.mCallbackReceiver);
    }
    Intent intent = new Intent(this.parent.activity, ResetPassBridgeActivity.class);
    // optString and optInt give default values instead of throwing when a key is missing from the
    // pay-gate object.
    intent.putExtra("token_id", this.parent.activity.mPayGateObj.optString("token_id"));
    intent.putExtra("forget_pass", true);
    intent.putExtra("pass_flag", this.parent.activity.mPayGateObj.optInt("pass_flag"));
    this.parent.activity.startActivity(intent);
  }
}
