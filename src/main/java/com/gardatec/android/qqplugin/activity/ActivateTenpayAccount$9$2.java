/*
 * Handles the cancel button of the held-up payment dialog. It closes the dialog and reports the
 * cancel choice with the same fields as the show and go reports, sending no request.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class ActivateTenpayAccount$9$2
  implements DialogInterface.OnClickListener
{
  final ActivateTenpayAccount$9 task;

  ActivateTenpayAccount$9$2(ActivateTenpayAccount$9 task)
  {
    this.task = task;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    ReportUtil.report(this.task.account.mUin, this.task.account.getProcessType(), "pay.hold-up.cancel", this.task.account.mPayTokenId, this.task.account.mTotalFee, this.task.account.mPassFlag, this.task.account.mComeFrom, this.task.account.mAppInfo, this.task.account.mCallbackReceiver);
  }
}
