/*
 * Runs after nextInterval once a banner's flips are done and advances the controller to the next
 * item. It does nothing if the context is gone, the controller is stopped or the image view is
 * hidden; unlike NextRollTask, it always honours the stopped flag.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorrarioMainPageController;

 class ResetRollTask implements Runnable {
     final BannerAnimationListener animationListener;

     ResetRollTask(BannerAnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void run() {
        if (DorrarioMainPageController.getContext(animationListener.controller) != null && !animationListener.controller.isStopped && animationListener.image.imageView.getVisibility() != View.GONE) {
            animationListener.controller.playNext();
        }

    }
}
