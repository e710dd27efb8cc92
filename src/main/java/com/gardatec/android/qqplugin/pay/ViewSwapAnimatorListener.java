/*
 * Swaps two views around one animation, so both are visible while it runs. Android also calls
 * onAnimationEnd after a cancel, so toView is hidden in that case too.
 */
package com.gardatec.android.qqplugin.pay;

import android.animation.Animator;
import android.view.View;

/**
 * 动画开始时显示fromView, 并在结束时隐藏toView
 */
final class ViewSwapAnimatorListener extends SimpleAnimatorListener
{
    private View fromView;
    private View toView;

    ViewSwapAnimatorListener(View fromView, View toView)
    {
        this.fromView = fromView;
        this.toView = toView;
    }
    @Override
    public final void onAnimationStart(Animator animation)
    {
        fromView.setVisibility(View.VISIBLE);
    }
    @Override
    public final void onAnimationEnd(Animator animation)
    {
        toView.setVisibility(View.GONE);
    }
}
