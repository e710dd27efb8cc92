/*
 * Starts the web process early by broadcasting a preload intent, guarded by a crash-control record
 * kept in multi-process shared preferences. Nothing happens if the web process is already alive or
 * the activity has been collected; otherwise the preloading flag is set and the ready flag cleared
 * before the check. While preloading is disallowed and the current time lies inside the control
 * window after the recorded start, preloading is cancelled and a statistic event is logged; once
 * the window has passed, preloading is re-allowed and the broadcast is sent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.statistics.StatisticCollector;
import com.tencent.mobileqq.webprocess.WebProcessManager;
import com.tencent.qphone.base.util.QLog;

import mqq.util.WeakReference;

public final class WebProcessPreloadTask
  implements Runnable
{
  final WeakReference activityRef;
  
  public WebProcessPreloadTask(WeakReference weakReference)
  {
    this.activityRef = weakReference;
  }
  
  public void run()
  {
    if (WebProcessManager.isWebProcessAlive()) {
      return;
    }
    BasePluginActivity basePluginActivity = (BasePluginActivity)this.activityRef.get();
    if (basePluginActivity == null) {
      return;
    }
    // Set before the crash check, so a blocked run has to clear the preloading flag itself, as
    // done below.
    WebProcessManager.setPreloading(true);
    WebProcessManager.setWebProcessReady(false);
    if (QLog.isColorLevel()) {
      QLog.d("DorraRio", 2, "preloadWebProcess");
    }
    try
    {
      // MODE_MULTI_PROCESS makes the read reflect values written by another process instead of a
      // cached copy.
      SharedPreferences sharedPreferences = basePluginActivity.getSharedPreferences("CrashControl_com.tencent.mobileqq:web", Context.MODE_MULTI_PROCESS);
      if ((sharedPreferences != null) && (!sharedPreferences.getBoolean("allowpreload", true)))
      {
        long l1 = sharedPreferences.getLong("starttime", 0L);
        // controlwindow is in seconds and starttime in milliseconds. Example: starttime 1,000,000
        // with a 60 s window blocks any run up to 1,060,000 ms; a start time in the future or a
        // zero window never blocks.
        int i = sharedPreferences.getInt("controlwindow", 86400);
        long l2 = System.currentTimeMillis();
        // still inside the crash control window: skip preloading
        if ((l1 > 0L) && (i > 0) && (l2 >= l1) && (l2 - l1 <= i * 1000L))
        {
          if (QLog.isColorLevel()) {
            QLog.d("DorraRio", 2, "preloadWebProcess is not allowed as crash frequently.");
          }
          // Only preloading is reset here; the ready flag stays false as set above.
          WebProcessManager.setPreloading(false);
          if (DorraRioUtils.getAccountInfo() != null) {
            StatisticCollector.getInstance(basePluginActivity).collectEvent(DorraRioUtils.getAccountInfo().uin, "actNoPreloadWeb", true, 0L, 0L, null, "");
          }
          return;
        }
        // Outside the window the flag is turned back on, so the next run skips the window check.
        sharedPreferences.edit().putBoolean("allowpreload", true).commit();
      }
    }
    catch (Exception exception)
    {
      // A failure reading or writing the preferences is only printed, and the broadcast below
      // still goes out.
      exception.printStackTrace();
    }
    Intent intent = new Intent();
    intent.putExtra("from", -1);
    intent.setAction("com.tencent.mobileqq.webprocess.preload_web_process");
    // Only receivers holding the given permission receive this broadcast.
    basePluginActivity.sendBroadcast(intent, "com.tencent.msg.permission.pushnotify");
  }
}
