/*
 * Runnable that flushes the given logger every 15 seconds until the logger's static stop flag is
 * set. The flag is checked after each sleep, so there is always one last wait before the task
 * ends.
 */
package app.pay;

import android.util.Log;

import unnamed.AutoFlushLogger;

public final class AutoFlushTask implements Runnable
{
  final AutoFlushLogger flusher;

  public AutoFlushTask(AutoFlushLogger logger)
  {
    this.flusher = logger;
  }

  @Override
  public void run()
  {
    // flush every 15 seconds until the logger reports it has been stopped
    while (true)
    {
      try
      {
        Thread.sleep(15000L);
      }
      catch (InterruptedException e)
      {
        // An interrupt only cuts the current sleep short; the loop still goes on to the stop check
        // and the flush.
        e.printStackTrace();
      }
      if (AutoFlushLogger.isStopped())
      {
        Log.d("MidasComm<Log>", "stop auto flush");
        return;
      }
      this.flusher.flush();
    }
  }
}
