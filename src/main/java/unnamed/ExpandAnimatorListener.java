/*
 * Dismisses the bank card panel when the popup animation started by ExpandAnimationClickListener
 * ends, reaching the panel through that listener's owner.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ExpandAnimatorListener extends AnimatorListenerAdapter {
    final ExpandAnimationClickListener owner;

    ExpandAnimatorListener(ExpandAnimationClickListener listener) {
        this.owner = listener;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.owner.owner.dismiss();
    }
}
