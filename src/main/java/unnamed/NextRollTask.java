/*
 * Runs after the pause between flips and starts the next flip with playCount one higher, so in
 * non-rolling mode the listener's limit check can end the cycle. It does nothing if the context or
 * image is gone, and in non-rolling mode also when the controller is stopped.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorrarioMainPageController;

 class NextRollTask implements Runnable {
      final BannerAnimationListener animationListener;

     NextRollTask(BannerAnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void run() {
        if (DorrarioMainPageController.getContext(animationListener.controller) != null && animationListener.image.imageView.getVisibility() != View.GONE && (animationListener.isRoll || !animationListener.controller.isStopped)) {
            animationListener.controller.reverseFlip(animationListener.channel, animationListener.image, animationListener.playCount + 1);
        }

    }
}
