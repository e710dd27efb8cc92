/*
 * Works like SlideUpRunnable but uses the top panel height and mAnimDuration. mSlideView moves up
 * by the top-panel plus bottom heights, and SlideSwapRunnable swaps the panels after the same
 * duration.
 */
package com.gardatec.sdk.activity;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

final class SlideUpWithDurationRunnable implements Runnable {
	final DepositActivity activity;

	SlideUpWithDurationRunnable(DepositActivity act) {
		activity = act;
	}

	@Override
	public void run() {
		ObjectAnimator anim = ObjectAnimator.ofFloat(activity.mSlideView, "translationY",
				-(float) (activity.mTopPanelView.getHeight() + activity.mBottomView.getHeight()));
		anim.setDuration(activity.mAnimDuration);
		anim.setInterpolator(new AccelerateDecelerateInterpolator());
		anim.start();
		activity.mHandler.postDelayed(new SlideSwapRunnable(this), activity.mAnimDuration);
	}
}
