/*
 * Starts the given ResizeAnimation on the given view at a later time, when the task is run. The
 * run is skipped if the controller has lost its context or the banner's image view is gone. That
 * check looks at the image's view, which need not be the view being animated.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.adapter.DorrarioMainPageController.RecommendServiceImage;
import com.dorrario.anim.ResizeAnimation;

public class StartAnimationTask implements Runnable {
    final DorrarioMainPageController controller;
    final ResizeAnimation animation;
    final RecommendServiceImage image;

    public StartAnimationTask(DorrarioMainPageController controller, RecommendServiceImage image, View view, ResizeAnimation animation) {
        this.controller = controller;
        this.image = image;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void run() {
        if (DorrarioMainPageController.getContext(this.controller) != null && this.image.imageView.getVisibility() != View.GONE) {
            this.view.startAnimation(this.animation);
        }

    }

    final View view;
}
