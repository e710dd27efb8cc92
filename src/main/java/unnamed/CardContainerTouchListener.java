/*
 * Lets the user drag the top card of a DorraRioCardContainer sideways, then either moves to the
 * next card or snaps the card back on release. Down records the raw x. Each move shifts the card
 * by the change in raw x since the last event. Up compares the card's translation with a 50dp
 * threshold.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.dorrario.utils.DorraRioUtils;
import com.dorrario.view.DorraRioCardContainer;
import com.dorrario.view.DorraRioCardContainer.CardView;

public class CardContainerTouchListener implements View.OnTouchListener {

    final DorraRioCardContainer container;
    float lastRawX;
    float startX;

    public CardContainerTouchListener(final DorraRioCardContainer container) {

        this.container = container;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {

        boolean consume = false;

        // Only the last child, the top of the stack, reacts, and only when at least two cards
        // exist. Every other touch returns false.
        if ((this.container.getChildCount() >= 2)
                && (this.container.indexOfChild(view) == (this.container.getChildCount() - 1))) {

            switch (motionEvent.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    this.startX = view.getX();
                    this.lastRawX = motionEvent.getRawX();
                    break;

                case MotionEvent.ACTION_MOVE:

                    // For example, a last raw x of 300 and a new one of 280 give deltaX 20, so the
                    // card moves 20px left.
                    final float deltaX = this.lastRawX - motionEvent.getRawX();
                    this.lastRawX = motionEvent.getRawX();
                    final float x = view.getX() - deltaX;

                    // Move the card view only if it is on the top of the card stack.
                    ((CardView) view).animateX(x);
                    break;

                case MotionEvent.ACTION_UP:

                    // A drag of more than 50dp counts as a swipe.
                    if (Math.abs(view.getTranslationX())
                            <= com.tencent.mobileqq.util.DisplayUtil.dp2px(this.container.getContext(), 50.0F)) {

                        ((CardView) view).bounceBack();

                    } else {

                        this.container.switchToNextCard();
                    }

                    // Consume the event if the card was dragged noticeably.
                    if (Math.abs(view.getTranslationX()) > 3.0F) {
                        // Returning true stops the view's own touch handling, so a real drag is
                        // not also taken as a click.
                        consume = true;
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:

                    ((CardView) view).bounceBack();
                    break;
            }
        }

        return consume;
    }
}
