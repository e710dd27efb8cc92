/*
 * Per frame, moves a view in a straight line from its start by the factor times each delta and
 * unwinds its rotation from maxRotation to zero as the factor goes from 0 to 1.
 */
package com.gardatec.android.qqplugin.pay;

import android.animation.ValueAnimator;
import android.view.View;

final class RotateMoveUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    private View view;
    private float startX;
    private float deltaX;
    private float startY;
    private float deltaY;
    private float maxRotation;

    RotateMoveUpdateListener(View view, float startX, float deltaX, float startY, float deltaY, float maxRotation)
    {
        this.view = view;
        this.startX = startX;
        this.deltaX = deltaX;
        this.startY = startY;
        this.deltaY = deltaY;
        this.maxRotation = maxRotation;
    }

    public final void onAnimationUpdate(ValueAnimator animation)
    {
        float factor = ((Float)animation.getAnimatedValue()).floatValue();
        view.setX(startX + deltaX * factor);
        view.setY(startY + deltaY * factor);
        // E.g. factor 0.5 with maxRotation 30 gives rotation 15 and the view halfway along both
        // deltas; factor 1 leaves it at start plus delta with no rotation.
        view.setRotation(maxRotation * (1.0F - factor));
    }
}
