/*
 * Slides slidingLayout up by headerLayout's height over 300 ms, easing in and out from the current
 * translationY. The height is read when the task runs, so it must run after layout, because an
 * unmeasured header gives 0 and nothing moves.
 */
package com.gardatec.sdk.activity;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

final class SlideUpByHeaderTask
	implements Runnable
{
	SlideUpByHeaderTask(BusinessPayActivity businessPayActivity)
	{
		activity = businessPayActivity;
	}

	public final void run()
	{
		android.animation.ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.slidingLayout, "translationY", new float[] {
			-activity.headerLayout.getHeight()
		});
		objectAnimator.setDuration(300L);
		objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		objectAnimator.start();
	}

	final BusinessPayActivity activity;
}
