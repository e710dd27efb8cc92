/*
 * Dismiss listener that sets the activity's traceName back to defaultTraceName each time the
 * dialog it is attached to closes.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class CheckBankActivity$25
  implements DialogInterface.OnDismissListener
{
  final CheckBankActivity activity;

  CheckBankActivity$25(CheckBankActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    this.activity.traceName = this.activity.defaultTraceName;
  }
}
