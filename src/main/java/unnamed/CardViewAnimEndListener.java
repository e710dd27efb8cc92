/*
 * When a card view's property animation ends, redraws the cards below it. It then detaches itself
 * so it does not fire again for later animations on the same ViewPropertyAnimator.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.dorrario.view.DorraRioCardContainer.CardView;

public class CardViewAnimEndListener extends AnimatorListenerAdapter {

    final ViewPropertyAnimator animator;
    final CardView cardView;

    public CardViewAnimEndListener(final CardView cardView,
            final ViewPropertyAnimator animator) {

        this.cardView = cardView;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {

        CardView.invalidateBelow(this.cardView);

        // Clear the listener reference of this animator.
        this.animator.setListener(null);
    }
}
