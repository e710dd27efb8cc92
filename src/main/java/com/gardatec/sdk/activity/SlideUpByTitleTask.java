package com.gardatec.sdk.activity;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * Slides slidingLayout up by the title height over 300 ms.
 */
final class SlideUpByTitleTask
	implements Runnable
{
	SlideUpByTitleTask(BusinessPayActivity businesspayactivity)
	{
		activity = businesspayactivity;
	}

	public final void run()
	{
		// The height is read when the task runs. Before layout it is 0, and nothing moves.
		android.animation.ObjectAnimator objectanimator = ObjectAnimator.ofFloat(activity.slidingLayout, "translationY", new float[] {
			-activity.titleLayout.getHeight()
		});
		objectanimator.setDuration(300L);
		objectanimator.setInterpolator(new AccelerateDecelerateInterpolator());
		objectanimator.start();
	}

	final BusinessPayActivity activity;
}
