/*
 * Timer task that sends an empty Message to the activity's handler on each run, so the handler's
 * work runs on that handler's looper instead of the timer's background thread.
 */
package com.gardatec.android.qqplugin.pay;

import android.os.Message;

import java.util.TimerTask;

  final class CountdownTimerTask extends TimerTask
    {
	  private RealNameActivity activity;
	  
	  CountdownTimerTask(RealNameActivity activity)
	  {
		  this.activity=activity;
	  }
	  
        @Override
        public void run()
        {
            Message message = new Message();
            activity.handler.sendMessage(message);
        }
    }
