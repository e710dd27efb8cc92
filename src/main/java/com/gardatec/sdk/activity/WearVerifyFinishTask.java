package com.gardatec.sdk.activity;

final class WearVerifyFinishTask
  implements Runnable
{
  final WearVerifyActivity activity;

  WearVerifyFinishTask(WearVerifyActivity paramWearVerifyActivity)
  {
    this.activity = paramWearVerifyActivity;
  }

  /**
   * Finishes the activity when run, without setting a result.
   */
  public void run()
  {
    this.activity.finish();
  }
}
