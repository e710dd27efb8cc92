/*
 * Starts one folder sub-icon's frame animation when run, but only if the controller is not
 * destroyed and the image still has a view, which is cast to an animation view.
 */
package unnamed;

import com.dorrario.adapter.DorrarioFolderController;
import com.dorrario.adapter.DorrarioMainPageController;
import com.tencent.mobileqq.widget.AnimationView;

public class FolderAnimationRunnable implements Runnable {
    final DorrarioFolderController controller;
    final DorrarioMainPageController.RecommendServiceImage image;

    public FolderAnimationRunnable(DorrarioFolderController controller, DorrarioMainPageController.RecommendServiceImage image) {
        super();
        this.controller = controller;
        this.image = image;
    }

    @Override
    public void run() {
        if(!this.controller.isDestroyed() && this.image.imageView != null) {
            ((AnimationView) this.image.imageView).play();
        }
    }
}
