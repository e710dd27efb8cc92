/*
 * As a Runnable, sends one statistics report. It builds a NewIntent for StatisticServlet carrying
 * sendType 2, tag "P_CliOper" and the given content, then starts it through the current
 * PluginRuntime. Nothing is sent when no runtime exists.
 */
package com.dorrario.qqproxy;

import com.tencent.mobileqq.pluginsdk.PluginRuntime;
import com.tencent.qphone.base.util.QLog;

import mqq.app.NewIntent;

import unnamed.StatisticServlet;

public final class QFuncProxy$ReportTask
  implements Runnable
{
  final String content;

  public QFuncProxy$ReportTask(String content)
  {
    this.content = content;
  }
  
  public void run()
  {
    PluginRuntime runtime = PluginRuntime.getRuntime();
    if (runtime == null) {
      return;
    }
    NewIntent intent = new NewIntent(runtime.getApplication(), StatisticServlet.class);
    intent.putExtra("sendType", 2);
    intent.putExtra("tag", "P_CliOper");
    intent.putExtra("content", this.content);
    runtime.startServlet(intent);
    // The log line repeats the same tag and content, and only at color level.
    if (QLog.isColorLevel()) {
      QLog.d("StatisticCollector", 2, "tag=P_CliOper,content=" + this.content);
    }
  }
}
