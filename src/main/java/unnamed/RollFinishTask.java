/*
 * Delayed task that ends a roll cycle by asking the controller to play the next item, unless the
 * controller is detached, paused, or the image is hidden.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorrarioMainPageController;

class RollFinishTask implements Runnable {
    final RollAnimationListener listener;

    RollFinishTask(RollAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        if ((DorrarioMainPageController.getContext(listener.controller) == null) || (listener.controller.paused)
                || (listener.image.imageView.getVisibility() == View.GONE)) {
            return;
        }
        // Posted by RollAnimationListener with nextInterval as the delay.
        listener.controller.playNext();
    }
}
