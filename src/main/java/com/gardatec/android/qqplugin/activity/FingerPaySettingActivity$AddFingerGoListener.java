/*
 * Go handler for the no-enrolled-fingerprint dialog: it first reports "fingerprint.add-error.go"
 * and then starts fingerprint enrollment with the activity's context.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.huawei.securitymgr.HwFingerprintAuth;

class FingerPaySettingActivity$AddFingerGoListener implements DialogInterface.OnClickListener
{
  final FingerPaySettingActivity activity;

  FingerPaySettingActivity$AddFingerGoListener(FingerPaySettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.addTraceData("fingerprint.add-error.", "go");
    HwFingerprintAuth.startRigesterFinger(this.activity.mContext);
  }
}
