/*
 * Delayed task that passes the CVN input to the activity's static access$1200 helper, then hides
 * the tip view afterwards.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

class CheckBankActivity$11$2
  implements Runnable
{
  final CheckBankActivity$11 watcher;

  CheckBankActivity$11$2(CheckBankActivity$11 watcher)
  {
    this.watcher = watcher;
  }

  @Override
  public void run() {
    CheckBankActivity.access$1200(this.watcher.activity, this.watcher.activity.cvnInput);
    this.watcher.activity.tipView.setVisibility(View.GONE);
  }
}
