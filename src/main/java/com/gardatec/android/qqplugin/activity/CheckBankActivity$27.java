/*
 * Task that passes the password input to the activity's static access$1200 helper and does nothing
 * more.
 */
package com.gardatec.android.qqplugin.activity;

class CheckBankActivity$27
  implements Runnable
{
  final CheckBankActivity activity;

  CheckBankActivity$27(CheckBankActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run() {
    CheckBankActivity.access$1200(this.activity, this.activity.passwordInput);
  }
}
