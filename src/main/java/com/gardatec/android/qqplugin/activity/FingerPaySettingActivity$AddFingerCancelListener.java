/*
 * Cancel handler for the dialog shown when no fingerprint is enrolled: it only reports the
 * "fingerprint.add-error.cancel" trace through the activity and starts nothing else.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class FingerPaySettingActivity$AddFingerCancelListener implements DialogInterface.OnClickListener
{
  final FingerPaySettingActivity activity;

  FingerPaySettingActivity$AddFingerCancelListener(FingerPaySettingActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.activity.addTraceData("fingerprint.add-error.", "cancel");
  }
}
