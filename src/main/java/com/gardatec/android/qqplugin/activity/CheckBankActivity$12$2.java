package com.gardatec.android.qqplugin.activity;

import android.view.View;

class CheckBankActivity$12$2
  implements Runnable
{
  final CheckBankActivity$12 watcher;

  CheckBankActivity$12$2(CheckBankActivity$12 watcher)
  {
    this.watcher = watcher;
  }

  /**
   * Runs 200 ms after CVN focus. It passes cvnInput to access$1200 and hides tipView.
   */
  @Override
  public void run() {
    CheckBankActivity.access$1200(this.watcher.activity, this.watcher.activity.cvnInput);
    this.watcher.activity.tipView.setVisibility(View.GONE);
  }
}
