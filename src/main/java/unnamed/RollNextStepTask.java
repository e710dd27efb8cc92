/*
 * Delayed task that starts the next roll step by calling rollText with the step index plus one. It
 * stops on a detached controller or hidden image, and a pause blocks only the steps that follow an
 * odd index.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorrarioMainPageController;

class RollNextStepTask implements Runnable {
    final RollAnimationListener listener;

    RollNextStepTask(RollAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        if ((DorrarioMainPageController.getContext(listener.controller) == null) || (listener.image.imageView
                .getVisibility() == View.GONE)
                || ((listener.index % 2 == 1) && (listener.controller.paused))) {
            return;
        }
        listener.controller.rollText(listener.channel, listener.image, listener.index + 1);
    }
}
