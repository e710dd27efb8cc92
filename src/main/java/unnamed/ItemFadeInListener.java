/*
 * Runs when the detail panel's expand animation ends. It sets animationDone so that rows added
 * later appear at once, then fades in every row already in itemsContainer.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ItemFadeInListener extends AnimatorListenerAdapter {

    final BankCardDetailPanel owner;

    ItemFadeInListener(BankCardDetailPanel bankCardDetailPanel) {
        this.owner = bankCardDetailPanel;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.owner.animationDone = true;
        int i = 0;
        for (int i2 = 0; i2 < this.owner.itemsContainer.getChildCount(); i2++) {
            View childAt = this.owner.itemsContainer.getChildAt(i2);
            childAt.setVisibility(View.VISIBLE);
            childAt.setAlpha(0.0f);
            // Each row's fade is 80ms longer than the one before: 80, 160, 240ms. All fades start
            // together, so lower rows finish later.
            i += 80;
            childAt.animate().alpha(1.0f).setDuration((long) i);
        }
    }
}
