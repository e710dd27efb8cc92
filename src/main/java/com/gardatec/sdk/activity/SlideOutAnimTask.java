/*
 * Slides the content panel up over 250 ms by the detail panel, title bar and tip bar heights
 * combined, measured when the task runs.
 */
package com.gardatec.sdk.activity;

import android.animation.ObjectAnimator;

final class SlideOutAnimTask implements Runnable {
	final PayActivity activity;
	
	SlideOutAnimTask(PayActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		ObjectAnimator slideOutAnim = ObjectAnimator.ofFloat(activity.contentPanel, "translationY", - (activity.detailPanel.getHeight() + activity.titleBar.getHeight() + activity.tipBar.getHeight()));
		slideOutAnim.setDuration(250);
		slideOutAnim.start();
	}
	
}
