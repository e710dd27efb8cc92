/*
 * Forgot-password handler for the password error dialog. When mIsMidas is set, it logs a
 * skip-password event chosen by the selected pay type and window style; otherwise it sends the
 * full "pwd.error.forgot" report. In both cases it then starts ResetPassBridgeActivity with the
 * pay-gate token, a forget_pass flag and the pass flag.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.gardatec.android.qqplugin.util.TenpayReporter;

class PayActivity$14$9
  implements DialogInterface.OnClickListener
{
  final PayActivity$14 outer;

  PayActivity$14$9(PayActivity$14 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    if (this.outer.activity.mIsMidas)
    {
      // Pay type 0 picks the "yue" names and any other type picks the "kj" names; window style 0
      // picks the plain name and style 1 the "big" one. For example, type 2 with style 1 logs
      // "tenpay.kjbig.skippwd", and any other style logs nothing.
      if (this.outer.activity.mSelectedPayType == 0)
      {
        if (this.outer.activity.mWindowStyle == 0)
          TenpayReporter.reportEvent(this.outer.activity.getProcessType(), "tenpay.yue.skippwd");
        else if (this.outer.activity.mWindowStyle == 1)
          TenpayReporter.reportEvent(this.outer.activity.getProcessType(), "tenpay.yuebig.skippwd");
      }
      else if (this.outer.activity.mWindowStyle == 0)
        TenpayReporter.reportEvent(this.outer.activity.getProcessType(), "tenpay.kj.skippwd");
      else if (this.outer.activity.mWindowStyle == 1)
        TenpayReporter.reportEvent(this.outer.activity.getProcessType(), "tenpay.kjbig.skippwd");
    }
    else
    {
      TenpayReporter.report(this.outer.activity.mUin, this.outer.activity.getProcessType(), "pwd.error.forgot", this.outer.activity.mPayTokenId, this.outer.activity.mTotalFee, this.outer.activity.mPassFlag, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mCallbackReceiver);
    }
    Intent intent = new Intent(this.outer.activity, ResetPassBridgeActivity.class);
    // token_id and pass_flag are read from mPayGateObj rather than from PayActivity's own token
    // fields; optString and optInt fall back to their defaults when a key is absent.
    intent.putExtra("token_id", this.outer.activity.mPayGateObj.optString("token_id"));
    intent.putExtra("forget_pass", true);
    intent.putExtra("pass_flag", this.outer.activity.mPayGateObj.optInt("pass_flag"));
    // startActivity is used rather than startActivityForResult, so this screen returns no result
    // to PayActivity.
    this.outer.activity.startActivity(intent);
  }
}
