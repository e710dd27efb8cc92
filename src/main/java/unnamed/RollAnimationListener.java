/*
 * Animation listener that drives the step-by-step rolling of a title badge. Each end of a roll
 * step schedules either the next step via RollNextStepTask after rollStopTime, or the end of the
 * cycle via RollFinishTask after nextInterval. Steps alternate between even and odd indexes, and
 * textActionParam.rollPlayNum limits how many odd steps run.
 */
package unnamed;

import Wallet.AppChannel;

import android.view.View;
import android.view.animation.Animation;

import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.adapter.DorrarioMainPageController.RecommendServiceImage;

/**
 * 标题角标滚动动画监听
 */
public class RollAnimationListener
        implements Animation.AnimationListener {
    final DorrarioMainPageController controller;
    final RecommendServiceImage image;
    /**
     * Index of the roll step that just ended; the next step's index is one higher.
     */
    final int index;
    final AppChannel channel;

    public RollAnimationListener(DorrarioMainPageController controller,
                                 RecommendServiceImage image, int index, AppChannel channel) {
        this.controller = controller;
        this.image = image;
        this.index = index;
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
        // Stops the chain when the controller is detached or the image is hidden, so no further
        // tasks are posted.
        if ((DorrarioMainPageController.getContext(controller) == null)
                || (image.imageView.getVisibility() == View.GONE)) {
            return;
        }
        if (controller.delayHandler == null) {
            return;
        }
        // Even steps always continue. An odd step continues only while fewer than rollPlayNum odd
        // steps are done. Example with rollPlayNum 2: index 1 gives 1 < 2 and continues; index 3
        // gives 2 < 2 and finishes.
        boolean playNext = index % 2 == 0;
        if (index % 2 != 0) {
            if ((index + 1) / 2 < controller.textActionParam.rollPlayNum) {
                playNext = true;
            } else {
                playNext = false;
            }
        }
        // rollAllowed is set after every odd step, including the last one before finishing.
        if (index % 2 == 1) {
            controller.rollAllowed = true;
        }
        if (playNext) {
            controller.delayHandler.postDelayed(new RollNextStepTask(this),
                    controller.textActionParam.rollStopTime);
        } else {
            controller.delayHandler.postDelayed(new RollFinishTask(this),
                    controller.textActionParam.nextInterval);
        }
    }
}
