/*
 * Asks for the web process to be started ahead of use, unless it is already alive or the activity
 * behind the weak reference is gone. Before broadcasting the preload intent, it checks
 * crash-control preferences kept for the web process. Inside the control window it clears the
 * preload state, reports a statistic for the current account and stops. Once the window has
 * passed, it re-enables allowpreload. Errors while reading those preferences are printed, and the
 * broadcast still goes out.
 */
package com.dorrario.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.webprocess.WebProcessManager;
import com.tencent.qphone.base.util.QLog;

import mqq.app.MobileQQ;
import mqq.util.WeakReference;

import unnamed.StatReporter;

public final class PreloadWebProcessTask
  implements Runnable
{
  /**
   * A cleared reference makes run return without doing anything.
   */
  final WeakReference activityRef;

  public PreloadWebProcessTask(WeakReference activityRef)
  {
    this.activityRef = activityRef;
  }

  @Override
  public void run()
  {
    if (WebProcessManager.isWebProcessAlive()) {
      return;
    }
    BasePluginActivity activity = (BasePluginActivity)this.activityRef.get();
    if (activity == null) {
      return;
    }
    // The state is set to true first, so only the crash-window branch below turns it back off.
    WebProcessManager.setPreloadState(true);
    WebProcessManager.setPreloadFlag(false);
    if (QLog.isColorLevel()) {
      QLog.d("DorraRio", 2, "preloadWebProcess");
    }
    try
    {
      // Multi-process mode, so values written by the web process are reread here.
      SharedPreferences prefs = activity.getSharedPreferences("CrashControl_com.tencent.mobileqq:web", Context.MODE_MULTI_PROCESS);
      if (prefs != null)
      {
        if (!prefs.getBoolean("allowpreload", true))
        {
          long startTime = prefs.getLong("starttime", 0L);
          // If no window was stored, the default of 86400 seconds gives a one-day block.
          int controlWindow = prefs.getInt("controlwindow", 86400);
          // controlwindow is in seconds and starttime in milliseconds; e.g. start 1,000,000 ms
          // with window 60 blocks until 1,060,001 ms. Zero or negative values, or a clock behind
          // starttime, block nothing.
          long now = System.currentTimeMillis();
          // preloading stays blocked until the crash-control window has elapsed
          if ((startTime > 0L) && (controlWindow > 0) && (now >= startTime) && (now - startTime <= controlWindow * 1000L))
          {
            if (QLog.isColorLevel()) {
              QLog.d("DorraRio", 2, "preloadWebProcess is not allowed as crash frequently.");
            }
            WebProcessManager.setPreloadState(false);
            if (DorraRioUtils.getAccount() != null) {
              StatReporter.getInstance(activity).report(DorraRioUtils.getAccount().getUin(), "actNoPreloadWeb", true, 0L, 0L, null, "");
            }
            return;
          }
          else
          {
            // commit writes synchronously, so the re-enabled flag is stored before the broadcast
            // below.
            prefs.edit().putBoolean("allowpreload", true).commit();
          }
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    Intent intent = new Intent();
    intent.putExtra("from", -1);
    intent.setAction("com.tencent.mobileqq.webprocess.preload_web_process");
    intent.setPackage(MobileQQ.getContext().getPackageName());
    // Only receivers holding this permission get the intent, and setPackage keeps it inside the
    // app's own package.
    activity.sendBroadcast(intent, "com.tencent.msg.permission.pushnotify");
  }
}
