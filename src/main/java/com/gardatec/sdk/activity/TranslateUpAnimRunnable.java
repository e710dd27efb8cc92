/*
 * Animates the content layout's translationY to minus the header height over 300 ms with
 * ease-in-out, moving the content up into the header's space.
 */
package com.gardatec.sdk.activity;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

final class TranslateUpAnimRunnable implements Runnable {
    final BusinessPayActivity activity;

    TranslateUpAnimRunnable(BusinessPayActivity businessPayActivity) {
        this.activity = businessPayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // With a single value, ofFloat starts from the current translation, so running this again
        // when already shifted changes nothing visible.
        ObjectAnimator duration = ObjectAnimator.ofFloat(this.activity.contentLayout, "translationY", -this.activity.headerLayout.getHeight()).setDuration(300L);
        duration.setInterpolator(new AccelerateDecelerateInterpolator());
        duration.start();
    }
}
