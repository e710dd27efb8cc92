/*
 * Counts down the main page's running animations. When the last one ends, it uses one poll round
 * and restarts the animations while rounds remain. After the final round it frees cached frames so
 * only each sequence's last frame stays in the cache.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.widget.AnimationView;

public class MainPageAnimationListener implements AnimationView.MyAnimationListener {
    final DorrarioMainPageController controller;

    public MainPageAnimationListener(DorrarioMainPageController controller) {
        super();
        this.controller = controller;
    }

    public void onAnimationEnd(AnimationView animationView) {
        // A detached controller is left alone: nothing is counted, restarted or freed.
        if(!this.controller.isDetached()) {
            DorrarioMainPageController.decrementAnimatingCount(this.controller);
            if(DorrarioMainPageController.getAnimatingCount(this.controller) <= 0) {
                DorrarioMainPageController.decrementPollTimes(this.controller);
                if(DorrarioMainPageController.getPollTimes(this.controller) > 0) {
                    DorrarioMainPageController.startAnimations(this.controller);
                }
                else {
                    // Polling is over: release every cached frame except the last one of each sequence.
                    int i;
                    for(i = 0; i < this.controller.drawableCache.size(); ++i) {
                        Drawable[] drawables = (Drawable[])this.controller.drawableCache.valueAt(i);
                        if(drawables != null) {
                            int j;
                            // The loop stops before length - 1, so a 5-frame sequence frees
                            // indices 0 to 3 and keeps index 4. Freed slots are set to null so the
                            // cache no longer reaches them.
                            for(j = 0; j < drawables.length - 1; ++j) {
                                DorraRioUtils.destroyDrawable(drawables[j]);
                                drawables[j] = null;
                            }
                        }
                    }
                }
            }
        }
    }

    public void onAnimationRepeat(AnimationView animationView) {
    }

    public void onAnimationStart(AnimationView animationView) {
    }
}
