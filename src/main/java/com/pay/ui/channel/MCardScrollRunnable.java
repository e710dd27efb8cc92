/*
 * Smoothly scrolls the card screen's boss_unipay_ScrollView to y=110, looking the view up by
 * resource name on each run, the same as HfScrollRunnable.
 */
package com.pay.ui.channel;

import android.widget.ScrollView;

import com.pay.tool.APCommMethod;

final class MCardScrollRunnable implements Runnable {
	private APMCardInputActivity activity;
	
	MCardScrollRunnable(APMCardInputActivity activity){
		this.activity = activity;
	}
	
	public final void run()
    {
      ((ScrollView)activity.findViewById(APCommMethod.getId(activity,"boss_unipay_ScrollView"))).smoothScrollTo(0, 110);
    }

}
