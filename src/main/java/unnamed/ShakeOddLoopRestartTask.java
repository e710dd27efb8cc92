/*
 * Delayed task posted after an odd loop count, 160ms after the last step; its body matches
 * ShakeLoopRestartTask, so both gaps lead to the same restart from step 0.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorrarioMainPageController;

class ShakeOddLoopRestartTask implements Runnable {
    final ShakeAnimationListener listener;

    ShakeOddLoopRestartTask(ShakeAnimationListener listener) {
        this.listener = listener;
    }

    public void run() {
        if ((DorrarioMainPageController.getContext(listener.controller) == null)
                || (listener.controller.shakePending)
                || (listener.item.stopped) || (listener.imageView.getVisibility() == View.GONE)) {
            // Resets playing and stopped together, letting a new shake start after this one was
            // stopped or its view hidden.
            listener.item.playing = false;
            listener.item.stopped = false;
            return;
        }
        // A restart needs at least one finished loop and an animation array; otherwise the shake
        // is marked as not playing.
        if ((listener.item.loops > 0) && (listener.animations != null)) {
            if (listener.item.loops < Integer.MAX_VALUE) {
                listener.item.index = 0;
                listener.animations[listener.item.index].reset();
                listener.imageView.startAnimation(listener.animations[listener.item.index]);
            }
        } else {
            listener.item.playing = false;
        }
    }
}
