/*
 * Plays the hint animation on BusinessPayActivity's hint text, then schedules HintResetRunnable on
 * the activity handler to restore the default hint.
 */
package com.gardatec.sdk.activity;

import android.view.animation.AnimationUtils;

import com.dorrario.qres.R$anim;

final class DelayedHintRunnable implements Runnable {
    final BusinessPayActivity activity;

    DelayedHintRunnable(BusinessPayActivity businessPayActivity) {
        this.activity = businessPayActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // multi-line hints stay visible longer before being reset
        int i = this.activity.hintText.getLineCount() > 1 ? 10000 : 1000;
        this.activity.hintText.startAnimation(AnimationUtils.loadAnimation(this.activity.context, R$anim.hint_anim));
        // For example, a two-line hint is reset after 10000 ms and a single line after 1000 ms.
        this.activity.handler.postDelayed(new HintResetRunnable(this), i);
    }
}
