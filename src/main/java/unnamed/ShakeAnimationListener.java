/*
 * Runs a shake as a chain of translate animations on one image. Each finished animation starts the
 * next one in the array. After the last one, the loop count grows and a restart task is posted,
 * 160ms after odd loops and 800ms after even ones. The ShakeAnimItem holds the shared index, loop
 * count and playing/stopped flags that the restart tasks also read and reset.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.adapter.DorrarioMainPageController.ShakeAnimItem;

/**
 * 摇晃动画监听
 * 依次播放各段位移动画, 全部播放完后延时重新开始
 */
public class ShakeAnimationListener
        implements Animation.AnimationListener {
    final DorrarioMainPageController controller;
    /**
     * Shared mutable state for one shake; it must be touched only from the thread that delivers
     * these animation callbacks.
     */
    final ShakeAnimItem item;
    final ImageView imageView;
    final TranslateAnimation[] animations;

    public ShakeAnimationListener(DorrarioMainPageController controller,
                                  ShakeAnimItem item, ImageView imageView, TranslateAnimation[] animations) {
        this.controller = controller;
        this.item = item;
        this.imageView = imageView;
        this.animations = animations;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if ((DorrarioMainPageController.getContext(controller) == null) || (controller.shakePending)
                || (item.stopped) || (imageView.getVisibility() == View.GONE)) {
            item.playing = false;
            item.stopped = false;
            return;
        }
        // Only the end of the current step advances the chain; an end event from any other
        // animation is ignored.
        if (animation == animations[item.index]) {
            item.index += 1;
            if ((item.index >= 0) && (item.index < animations.length)) {
                animations[item.index].reset();
                imageView.startAnimation(animations[item.index]);
            } else {
                // Example with 3 steps: when step 2 ends, index becomes 3, loops goes 0 to 1 (odd)
                // and a restart is posted after 160ms; the next round makes loops 2 and waits
                // 800ms.
                item.loops += 1;
                if (item.loops % 2 == 0) {
                    controller.delayHandler.postDelayed(new ShakeLoopRestartTask(this),
                            800L);
                } else {
                    controller.delayHandler.postDelayed(new ShakeOddLoopRestartTask(this),
                            160L);
                }
            }
        }
    }
}
