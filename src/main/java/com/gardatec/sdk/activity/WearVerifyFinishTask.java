/*
 * Runnable whose only action is to finish the wear verify activity.
 */
package com.gardatec.sdk.activity;

final class WearVerifyFinishTask
  implements Runnable
{
  final WearVerifyActivity activity;

  WearVerifyFinishTask(WearVerifyActivity activity)
  {
    this.activity = activity;
  }

  public void run()
  {
    this.activity.finish();
  }
}
