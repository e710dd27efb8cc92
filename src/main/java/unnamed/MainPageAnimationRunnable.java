/*
 * Starts one main-page service image's frame animation when run, but only while the controller is
 * attached and the image still has a view, which is cast to an animation view.
 */
package unnamed;

import com.dorrario.adapter.DorrarioMainPageController;
import com.tencent.mobileqq.widget.AnimationView;

public class MainPageAnimationRunnable implements Runnable {
    final DorrarioMainPageController controller;
    final DorrarioMainPageController.RecommendServiceImage image;

    public MainPageAnimationRunnable(DorrarioMainPageController controller, DorrarioMainPageController.RecommendServiceImage image) {
        super();
        this.controller = controller;
        this.image = image;
    }

    @Override
    public void run() {
        if(!this.controller.isDetached() && this.image.imageView != null) {
            ((AnimationView) this.image.imageView).play();
        }
    }
}
