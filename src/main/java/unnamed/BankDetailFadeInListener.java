/*
 * Once an animation ends, fades in the children of the controller's detail container one after
 * another. Each child it shows is made visible at zero alpha and given a longer fade than the one
 * before. The child with one fixed id is skipped unless showAll is set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.dorrario.adapter.DorraRioBankDetailController;

public class BankDetailFadeInListener extends AnimatorListenerAdapter {
    final DorraRioBankDetailController controller;
    final boolean showAll;

    public BankDetailFadeInListener(DorraRioBankDetailController dorraRioBankDetailController, boolean showAll) {
        this.controller = dorraRioBankDetailController;
        this.showAll = showAll;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        int duration = 0;
        super.onAnimationEnd(animation);
        for (int i = 0; i < DorraRioBankDetailController.getDetailContainer(this.controller).getChildCount(); i++) {
            View child = DorraRioBankDetailController.getDetailContainer(this.controller).getChildAt(i);
            if (child.getId() != 2131370882 || this.showAll) {
                child.setVisibility(View.VISIBLE);
                child.setAlpha(0.0f);
                // Durations build up only over the children actually shown: the first gets 80 ms,
                // the second 160 ms and the third 240 ms, which staggers when each one finishes
                // appearing.
                int duration2 = duration + 80;
                child.animate().alpha(1.0f).setDuration((long) duration2);
                duration = duration2;
            }
        }
    }
}
