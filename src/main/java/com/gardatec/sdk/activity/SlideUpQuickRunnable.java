/*
 * Slides mSlideView up over 250 ms by the combined heights of the header and bottom views, read at
 * run time; it changes no visibility.
 */
package com.gardatec.sdk.activity;

import android.animation.ObjectAnimator;

final class SlideUpQuickRunnable implements Runnable {
	final DepositActivity activity;

	SlideUpQuickRunnable(DepositActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		ObjectAnimator anim = ObjectAnimator.ofFloat(activity.mSlideView, "translationY",
				-(activity.mHeaderView.getHeight() + activity.mBottomView.getHeight()));
		anim.setDuration(250L);
		anim.start();
	}
}
