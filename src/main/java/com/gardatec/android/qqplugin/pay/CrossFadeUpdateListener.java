/*
 * On each animation frame, slides two views by the same fraction of one distance while fading the
 * first in and the second out, so their alphas always add up to 1.
 */
package com.gardatec.android.qqplugin.pay;

import android.animation.ValueAnimator;
import android.view.View;

final class CrossFadeUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener
{
    private View view;
    private float startX;
    private int distance;
    private View otherView;
    private float otherStartX;

    CrossFadeUpdateListener(View view, float startX, int distance, View otherView, float otherStartX)
    {
        this.view = view;
        this.startX = startX;
        this.distance = distance;
        this.otherView = otherView;
        this.otherStartX = otherStartX;
    }

    public final void onAnimationUpdate(ValueAnimator animation)
    {
        // The animator must produce Float values or this cast throws; e.g. factor 0.25 with
        // distance 100 moves both views 25 px past their start X and sets alphas 0.25 and 0.75.
        float factor = ((Float)animation.getAnimatedValue()).floatValue();
        view.setX(startX + distance * factor);
        view.setAlpha(factor);
        otherView.setX(otherStartX + distance * factor);
        otherView.setAlpha(1.0F - factor);
    }
}
