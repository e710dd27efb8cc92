/*
 * Click handler for the one-button error dialog built by the enclosing Runnable. It closes the
 * dialog and then sends one report tagged "pwd.error.go", using report fields taken from the
 * activity that the Runnable holds.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ReportUtil;

class FingerPaySettingActivity$17$1
  implements DialogInterface.OnClickListener
{
  /**
   * The fields are read through this reference at click time, so the report uses the activity's
   * values from when the button is pressed, not from when the dialog was built.
   */
  final FingerPaySettingActivity$17 task;

  FingerPaySettingActivity$17$1(FingerPaySettingActivity$17 resultTask)
  {
    this.task = resultTask;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
    ReportUtil.report(this.task.activity.mUin, this.task.activity.traceCode, "pwd.error.go", this.task.activity.mPayTokenId, this.task.activity.mTotalFee, this.task.activity.mComeFrom, this.task.activity.mAppInfo, this.task.activity.mCallbackReceiver);
  }
}
