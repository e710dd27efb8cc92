/*
 * Slides BusinessPayActivity's content layout up by the header's height over 300 ms with
 * ease-in-out. The height is read when this runs, so before the header is laid out it reads 0 and
 * nothing moves.
 */
package com.gardatec.sdk.activity;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

final class TranslateAnimRunnable implements Runnable {
    final BusinessPayActivity activity;

    TranslateAnimRunnable(BusinessPayActivity businessPayActivity) {
        this.activity = businessPayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ObjectAnimator duration = ObjectAnimator.ofFloat(this.activity.contentLayout, "translationY", -this.activity.headerLayout.getHeight()).setDuration(300L);
        duration.setInterpolator(new AccelerateDecelerateInterpolator());
        duration.start();
    }
}
