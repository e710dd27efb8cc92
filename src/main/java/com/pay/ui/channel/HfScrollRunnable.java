/*
 * Smoothly scrolls the screen's boss_unipay_ScrollView to y=110, looking the view up by resource
 * name on each run.
 */
package com.pay.ui.channel;

import android.widget.ScrollView;

import com.pay.tool.APCommMethod;

final class HfScrollRunnable  implements Runnable {
    private APHFPayActivity activity;
    
    HfScrollRunnable(APHFPayActivity activity){
    	this.activity = activity;
    }
      public final void run()
      {
        ((ScrollView)activity.findViewById(APCommMethod.getId(activity, "boss_unipay_ScrollView"))).smoothScrollTo(0, 110);
      }
}
