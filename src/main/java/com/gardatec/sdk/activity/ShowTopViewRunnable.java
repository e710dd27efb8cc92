package com.gardatec.sdk.activity;

import android.view.View;

/**
 * Makes topView visible after the slide animation's delay has elapsed.
 */
final class ShowTopViewRunnable
    implements Runnable
{
    final SlideAnimRunnable animation;

    ShowTopViewRunnable(SlideAnimRunnable slideanimrunnable)
    {
        super();
        animation = slideanimrunnable;
    }

    @Override
    public void run()
    {
        animation.activity.topView.setVisibility(View.VISIBLE);
    }
}
