/*
 * Slides mSlideView up by the panel height plus the bottom height over 300 ms. For example, a 400
 * px panel and a 100 px bottom give a translationY of -500.
 */
package com.gardatec.sdk.activity;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

final class SlideUpRunnable implements Runnable {
	final DepositActivity activity;

	SlideUpRunnable(DepositActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		ObjectAnimator anim = ObjectAnimator.ofFloat(activity.mSlideView, "translationY",
				-(float) (activity.mPanelView.getHeight() + activity.mBottomView.getHeight()));
		anim.setDuration(300L);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.start();
		// The delay equals the animation duration, so the panel appears when the slide ends;
		// change the two values together.
		activity.mHandler.postDelayed(new ShowViewRunnable(this), 300L);
	}
}
