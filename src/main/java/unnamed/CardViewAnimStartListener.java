/*
 * When a card view's property animation starts, detaches itself from the animator and moves the
 * card's pivot to its top edge. The pivot is centred horizontally on the container's card width,
 * so scaling and rotation turn about that point.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewPropertyAnimator;

import com.dorrario.view.DorraRioCardContainer;
import com.dorrario.view.DorraRioCardContainer.CardView;

public class CardViewAnimStartListener extends AnimatorListenerAdapter {

    final ViewPropertyAnimator animator;
    final CardView cardView;

    public CardViewAnimStartListener(final CardView cardView,
            final ViewPropertyAnimator animator) {

        super();

        this.cardView = cardView;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(final Animator animator) {

        super.onAnimationStart(animator);

        // Clear the listener reference of this animator.
        this.animator.setListener(null);

        this.cardView.setPivotY(0.0F);
        // For example, a card width of 600 puts the pivot at (300, 0).
        this.cardView.setPivotX(DorraRioCardContainer.getCardWidth(this.cardView.container) * 0.5F);
    }
}
