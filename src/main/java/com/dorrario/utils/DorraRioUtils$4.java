/*
 * Broadcasts a request to preload the web process, but only when WebProcessManager.c() returns
 * false and the weakly held activity is still alive. First it reads the web process's
 * crash-control preferences. If preloading is disallowed and the current time is inside the
 * control window, it reports actNoPreloadWeb and stops. Otherwise it re-enables preloading and
 * sends the broadcast.
 */
package com.dorrario.utils;

import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.webprocess.WebProcessManager;
import com.tencent.qphone.base.util.QLog;

import mqq.app.MobileQQ;
import mqq.util.WeakReference;

import unnamed.DorraRioCommonUtil;
import unnamed.ReportHelper;

public final class DorraRioUtils$4
  implements Runnable
{
  /**
   * The activity is held weakly, so it can be collected before run executes; run then does
   * nothing.
   */
  final WeakReference activityRef;

  public DorraRioUtils$4(WeakReference paramWeakReference)
  {
    this.activityRef = paramWeakReference;
  }
  
  @Override
  public void run()
  {
    if (!WebProcessManager.c())
    {
      BasePluginActivity localObject2 = (BasePluginActivity)this.activityRef.get();
      if (localObject2 != null)
      {
        WebProcessManager.b(true);
        WebProcessManager.a(false);
        if (QLog.isColorLevel()) {
          QLog.d("DorraRio", 2, "preloadWebProcess");
        }
        try
        {
          // Mode 4 is Context.MODE_MULTI_PROCESS.
          SharedPreferences localObject3 = localObject2.getSharedPreferences("CrashControl_com.tencent.mobileqq:web", 4);
          if ((localObject3 != null) && (!localObject3.getBoolean("allowpreload", true)))
          {
            long l1 = localObject3.getLong("starttime", 0L);
            // The control window is in seconds and defaults to one day. With starttime 1,000,000
            // ms and a window of 86400, the limit is 86,400,000 ms, so a run at 4,600,000 ms is
            // still blocked. A zero starttime or window never blocks.
            int i = localObject3.getInt("controlwindow", 86400);
            long l2 = System.currentTimeMillis();
            // Preloading stays blocked while still inside the crash control window
            if ((l1 > 0L) && (i > 0) && (l2 >= l1) && (l2 - l1 <= i * 1000L))
            {
              if (QLog.isColorLevel()) {
                QLog.d("DorraRio", 2, "preloadWebProcess is not allowed as crash frequently.");
              }
              WebProcessManager.b(false);
              if (DorraRioUtils.getAccountInfo() != null) {
                ReportHelper.getInstance(localObject2).reportAction(DorraRioUtils.getAccountInfo().uin, "actNoPreloadWeb", true, 0L, 0L, null, "");
              }
              return;
            }
            // Once the window has passed, the flag is reset and the preload goes ahead.
            localObject3.edit().putBoolean("allowpreload", true).commit();
          }
        }
        catch (Exception localException)
        {
          // A preferences failure is only printed; the broadcast below is still sent.
          localException.printStackTrace();
        }
        Intent localIntent = new Intent();
        localIntent.putExtra("from", -1);
        localIntent.setAction("com.tencent.qqlite.webprocess.preload_web_process");
        localIntent.setPackage(MobileQQ.getContext().getPackageName());
        localObject2.sendBroadcast(localIntent, "com.tencent.qqlite.msg.permission.pushnotify");
      }
    }
  }
}
