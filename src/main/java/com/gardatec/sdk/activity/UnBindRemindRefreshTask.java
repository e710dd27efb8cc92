package com.gardatec.sdk.activity;

final class UnBindRemindRefreshTask
  implements Runnable
{
  final UnBindRemindActivity activity;

  UnBindRemindRefreshTask(UnBindRemindActivity paramUnBindRemindActivity)
  {
    this.activity = paramUnBindRemindActivity;
  }

  /**
   * Calls refreshView on whichever thread runs this Runnable.
   */
  public void run()
  {
    this.activity.refreshView();
  }
}
