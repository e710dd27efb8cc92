/*
 * Makes the given view visible when the animation starts, so a view that was hidden beforehand
 * appears from the first frame.
 */
package com.gardatec.android.qqplugin.pay;

import android.animation.Animator;
import android.view.View;

final class ShowViewAnimatorListener extends SimpleAnimatorListener
{
    private View view;

    ShowViewAnimatorListener(View view)
    {
        this.view = view;
    }
    public final void onAnimationStart(Animator animation)
    {
        view.setVisibility(View.VISIBLE);
    }
}
