/*
 * Delayed task, posted after an even loop count, that restarts the shake from its first translate
 * step. It uses the same stop checks as ShakeAnimationListener.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorrarioMainPageController;

/**
 * 摇晃动画循环
 */
class ShakeLoopRestartTask implements Runnable {
    final ShakeAnimationListener listener;

    ShakeLoopRestartTask(ShakeAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        if ((DorrarioMainPageController.getContext(listener.controller) == null) || (listener.controller.shakePending)
                || (listener.item.stopped) || (listener.imageView.getVisibility() == View.GONE)) {
            // Clearing both flags here is what marks the shake as finished when it is stopped or
            // its view is gone.
            listener.item.playing = false;
            listener.item.stopped = false;
            return;
        }
        // A zero loop count or missing array ends the shake and clears playing instead of
        // restarting.
        if ((listener.item.loops > 0) && (listener.animations != null)) {
            // At Integer.MAX_VALUE loops nothing is started and playing is not changed.
            if (listener.item.loops < Integer.MAX_VALUE) {
                // Index goes back to 0 so the listener again matches end events against the first
                // step.
                listener.item.index = 0;
                listener.animations[listener.item.index].reset();
                listener.imageView.startAnimation(listener.animations[listener.item.index]);
            }
        } else {
            listener.item.playing = false;
        }
    }
}
