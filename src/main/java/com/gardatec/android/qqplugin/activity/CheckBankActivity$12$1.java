package com.gardatec.android.qqplugin.activity;

class CheckBankActivity$12$1
  implements Runnable
{
  final CheckBankActivity$12 watcher;

  CheckBankActivity$12$1(CheckBankActivity$12 watcher)
  {
    this.watcher = watcher;
  }

  /**
   * Runs 100 ms after password focus and passes passwordInput to access$1200.
   */
  @Override
  public void run() {
    CheckBankActivity.access$1200(this.watcher.activity, this.watcher.activity.passwordInput);
  }
}
