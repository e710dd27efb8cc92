/*
 * Delayed task that passes the password input to the activity's static access$1200 helper; it does
 * not touch the tip view.
 */
package com.gardatec.android.qqplugin.activity;

class CheckBankActivity$11$1
  implements Runnable
{
  final CheckBankActivity$11 watcher;

  CheckBankActivity$11$1(CheckBankActivity$11 watcher)
  {
    this.watcher = watcher;
  }

  @Override
  public void run() {
    CheckBankActivity.access$1200(this.watcher.activity, this.watcher.activity.passwordInput);
  }
}
