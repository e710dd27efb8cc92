package com.gardatec.sdk.activity;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

final class SlideAnimRunnable
    implements Runnable
{
    final PayActivity activity;

    SlideAnimRunnable(PayActivity owner)
    {
        super();
        activity = owner;
    }

    @Override
    public void run()
    {
        // Heights are read when this runs, so it needs to run after layout; topHeight is kept on
        // the activity.
        activity.topHeight = activity.topView.getHeight();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(activity.contentView, "translationY", new float[] {
            -(activity.topHeight + activity.headerView.getHeight())
        });
        objectAnimator.setDuration(300L);
        objectAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimator.start();
        // The top view is shown once the 300 ms slide has had time to finish.
        activity.handler.postDelayed(new ShowTopViewRunnable(this), 300L);
    }
}
