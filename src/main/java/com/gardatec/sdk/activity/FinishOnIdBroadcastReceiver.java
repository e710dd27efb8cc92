/*
 * Finishes its activity when a broadcast names that activity's ID or ID 1. Activities that are
 * already finishing, or that have finishOnBroadcast off, are left alone.
 */
package com.gardatec.sdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class FinishOnIdBroadcastReceiver extends BroadcastReceiver
{
  final TenpayUtilActivity activity;

  FinishOnIdBroadcastReceiver(TenpayUtilActivity activity)
  {
    this.activity = activity;
  }

  public void onReceive(Context context, Intent intent)
  {
    // A missing "ID" extra reads as 0, so it only matches an activity whose activityId is 0.
    long l = intent.getLongExtra("ID", 0L);
    // ID 1 addresses every activity, any other ID only the matching one
    if (((l == 1L) || (this.activity.activityId == l)) && (!this.activity.isFinishing()) && (this.activity.finishOnBroadcast))
      this.activity.finish();
  }
}
