package com.dorrario.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import com.tencent.mobileqq.PreciseLogCat_raven;

import java.lang.ref.WeakReference;

public class QvipPayWalletActivity$TouchEventBroadcastReceiver
  extends BroadcastReceiver
{
  /**
   * Held weakly so that a registered receiver does not keep the activity alive.
   */
  private WeakReference<QvipPayWalletActivity> activityWeakReference;
  
  public QvipPayWalletActivity$TouchEventBroadcastReceiver(QvipPayWalletActivity activity)
  {
    PreciseLogCat_raven.a().a("WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoB2qIkzxerMtrpW6xBTSGzTSA25FuAn9EiCzxJPeY63eEJo4LaT7CBAOzGTq8EShcQ2U/QMITsOlxeM6eX8XkCw/xTZqDBHnsq/Ih1CaiVW2UW527Gaj3pJA==");
    this.activityWeakReference = new WeakReference<QvipPayWalletActivity>(activity);
  }
  
  public void onReceive(Context context, Intent intent)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoB2qIkzxerMtrpW6xBTSGzTSA25FuAn9EiCzxJPeY63eHDWC9Krtnc7Y6QcOYTpqfgZsLUM5r1EBXsTPEFuc4MgA==");
    QvipPayWalletActivity activity = (QvipPayWalletActivity)this.activityWeakReference.get();
    // Events are dropped once the activity has been collected, when the intent is null, or while
    // isActivityStop is set.
    if ((activity != null) && (intent != null) && (!activity.isActivityStop)) {
      if ("action_touch_event".equals(intent.getAction()))
      {
        MotionEvent touchEvent = (MotionEvent)intent.getParcelableExtra("key_touch_event");
        if (touchEvent != null) {
          // Replays the forwarded MotionEvent on the activity returned by getOutActivity.
          activity.getOutActivity().dispatchTouchEvent(touchEvent);
        }
      }
    }
  }
}
