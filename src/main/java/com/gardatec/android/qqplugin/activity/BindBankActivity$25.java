/*
 * When the dialog is dismissed, traceName is set back to the saved mPrevTraceName.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class BindBankActivity$25
  implements DialogInterface.OnDismissListener
{
  final BindBankActivity activity;

  BindBankActivity$25(BindBankActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog)
  {
    this.activity.traceName = this.activity.mPrevTraceName;
  }
}
