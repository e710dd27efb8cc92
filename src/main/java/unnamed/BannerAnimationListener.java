/*
 * Drives the repeat cycle of a banner flip animation. When a flip ends, it schedules either
 * another flip (NextRollTask, after reversalStopTime) or a move to the next item (ResetRollTask,
 * after nextInterval) on the controller's handler. Both follow-up tasks read this listener's
 * fields, so the controller, image, mode and count captured here are what they act on.
 */
package unnamed;

import Wallet.AppChannel;

import android.view.View;
import android.view.animation.Animation;

import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.adapter.DorrarioMainPageController.RecommendServiceImage;

public class BannerAnimationListener implements  Animation.AnimationListener{
    final RecommendServiceImage image;
    final boolean isRoll;
    final int playCount;
    final AppChannel channel;
    final DorrarioMainPageController controller;

    public BannerAnimationListener(DorrarioMainPageController controller, RecommendServiceImage image, boolean isRoll, int playCount, AppChannel channel) {
        this.controller = controller;
        this.image = image;
        this.isRoll = isRoll;
        this.playCount = playCount;
        this.channel = channel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Once the controller has lost its context or the image view is gone, nothing more is
        // scheduled, which ends the cycle.
        if (DorrarioMainPageController.getContext(this.controller) != null && this.image.imageView.getVisibility() != View.GONE) {
            // A non-rolling flip marks the controller's reversal as started before any follow-up
            // is scheduled.
            if (!this.isRoll) {
                this.controller.reversalStarted = true;
            }

            if (this.controller.handler != null) {
                // keep flipping until reversalPlayNum full flips are done, then move on
                boolean playAgain = this.isRoll;
                if (!playAgain) {
                    // Rolling mode repeats without limit. Otherwise, with reversalPlayNum 2,
                    // playCount 0, 1, 2 and 3 give (playCount + 1) / 2 of 0, 1, 1 and 2. So flips
                    // 0 to 2 repeat, and the end of flip 3 schedules ResetRollTask.
                    playAgain = (this.playCount + 1) / 2 < this.controller.textActionParam.reversalPlayNum;
                }

                if (playAgain) {
                    this.controller.handler.postDelayed(new NextRollTask(this), this.controller.textActionParam.reversalStopTime);
                } else {
                    this.controller.handler.postDelayed(new ResetRollTask(this), this.controller.textActionParam.nextInterval);
                }
            }
        }

    }
}
