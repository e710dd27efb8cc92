/*
 * When the dialog closes, the activity is finished. In the mIsFromFingerPaySetting flow it first
 * reports a bind outcome for the current process type and sets RESULT_OK.
 */
package com.gardatec.android.qqplugin.activity;

import android.app.Activity;
import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.PayStatReporter;

class BindBankActivity$31$3
  implements DialogInterface.OnDismissListener
{
  final BindBankActivity$31 outer;

  BindBankActivity$31$3(BindBankActivity$31 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    if (this.outer.activity.mIsFromFingerPaySetting)
    {
      // Process type 134 reports extra.registerbind.ok, and 133 reports pwdbind or nopwdbind
      // depending on mIsNeedVerifyPasswd. Any other type reports nothing but still gets RESULT_OK.
      if (134 == this.outer.activity.getProcessType())
      {
        PayStatReporter.reportAction(this.outer.activity.mUin, 134, "extra.registerbind.ok", this.outer.activity.mTokenId, this.outer.activity.mTotalFee, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mStatExtra);
      }
      else if (133 == this.outer.activity.getProcessType())
      {
        if (this.outer.activity.mIsNeedVerifyPasswd)
          PayStatReporter.reportAction(this.outer.activity.mUin, 133, "extra.pwdbind.ok", this.outer.activity.mTokenId, this.outer.activity.mTotalFee, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mStatExtra);
        else
          PayStatReporter.reportAction(this.outer.activity.mUin, 133, "extra.nopwdbind.ok", this.outer.activity.mTokenId, this.outer.activity.mTotalFee, this.outer.activity.mComeFrom, this.outer.activity.mAppInfo, this.outer.activity.mStatExtra);
      }
      this.outer.activity.setResult(Activity.RESULT_OK);
    }
    // finish runs whether or not the flag is set, so outside that flow no result is set here.
    this.outer.activity.finish();
  }
}
