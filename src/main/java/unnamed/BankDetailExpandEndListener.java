/*
 * Waits for the card expand animation started by BankDetailExpandClickListener to finish, then
 * calls onExpandEnd on that listener's controller after the base adapter has handled the end.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BankDetailExpandEndListener extends AnimatorListenerAdapter {
    final BankDetailExpandClickListener parent;

    BankDetailExpandEndListener(BankDetailExpandClickListener parent) {
        this.parent = parent;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.parent.controller.onExpandEnd();
    }
}
