/*
 * Slides the content panel up to reveal the list panel, then runs SlideInEndTask when the
 * animation ends.
 */
package com.gardatec.sdk.activity;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

final class SlideInAnimTask implements Runnable {
	final PayActivity activity;
	
	SlideInAnimTask(PayActivity activity) {
		this.activity = activity;
	}
	
	public void run() {
		// The shift is measured at run time and covers the list panel, title bar and tip bar; for
		// example, 600 + 100 + 50 moves the panel by -750 px.
		activity.listPanelHeight = activity.listPanel.getHeight();
		ObjectAnimator slideInAnim = ObjectAnimator.ofFloat(activity.contentPanel, "translationY", - (activity.listPanelHeight + activity.titleBar.getHeight() + activity.tipBar.getHeight()));
		slideInAnim.setDuration(activity.animDuration);
		slideInAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		slideInAnim.start();
		activity.handler.postDelayed(new SlideInEndTask(this), activity.animDuration);
	}
	
}
