/*
 * Runnable whose only action is to call the activity's refreshView.
 */
package com.gardatec.sdk.activity;

final class UnBindRemindRefreshTask
  implements Runnable
{
  final UnBindRemindActivity activity;

  UnBindRemindRefreshTask(UnBindRemindActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.refreshView();
  }
}
