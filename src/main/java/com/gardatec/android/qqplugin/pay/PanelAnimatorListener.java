/*
 * Listens to the panel animation: a cancel only hides the animation panels, while a normal end
 * hides and then shows them again.
 */
package com.gardatec.android.qqplugin.pay;

import android.animation.Animator;

final class PanelAnimatorListener extends SimpleAnimatorListener
{
    private PaySuccessActivity owner;

    PanelAnimatorListener(PaySuccessActivity owner)
    {
        this.owner = owner;
    }

    public final void onAnimationCancel(Animator animation)
    {
        super.onAnimationCancel(animation);
        PaySuccessActivity.hideAnimationPanels(owner);
    }

    public final void onAnimationEnd(Animator animation)
    {
        PaySuccessActivity.hideAnimationPanels(owner);
        PaySuccessActivity.showAnimationPanels(owner);
        // A medal is shown only after a normal end, and only when medalUrl is neither null nor
        // empty.
        if(!android.text.TextUtils.isEmpty(owner.medalUrl))
            owner.showMedal(owner.medalUrl);
    }
}
