/*
 * Delayed task that passes the CVN input to the activity's static access$1200 helper, then hides
 * the tip view afterwards.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

class CheckBankActivity$10$3
  implements Runnable
{
  final CheckBankActivity$10 watcher;

  CheckBankActivity$10$3(CheckBankActivity$10 watcher)
  {
    this.watcher = watcher;
  }

  @Override
  public void run() {
    CheckBankActivity.access$1200(this.watcher.activity, this.watcher.activity.cvnInput);
    this.watcher.activity.tipView.setVisibility(View.GONE);
  }
}
