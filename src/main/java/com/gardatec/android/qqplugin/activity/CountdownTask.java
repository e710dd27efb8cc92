/*
 * Runs on the timer thread and hands each tick to the pay screen's UI handler; no tick is posted
 * while that handler is null.
 */
package com.gardatec.android.qqplugin.activity;

import java.util.TimerTask;

final class CountdownTask extends TimerTask {
     PayActivity host;

     CountdownTask(PayActivity n) {
          host = n;
     }

     @Override
     public final void run() {
          if (host.uiHandler != null) {
               host.uiHandler.post(new CountdownTick(this));
          }
     }
}
