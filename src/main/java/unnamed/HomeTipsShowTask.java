/*
 * Unless the home tips manager has been destroyed by the time it runs, makes its tips layout
 * visible and then starts the show animation on it.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorraRioHomeTipsManager;

public class HomeTipsShowTask implements Runnable {
    final DorraRioHomeTipsManager manager;

    public HomeTipsShowTask(DorraRioHomeTipsManager homeTipsManager) {
        this.manager = homeTipsManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!this.manager.isDestroyed()) {
            this.manager.tipsLayout.setVisibility(View.VISIBLE);
            this.manager.playShowAnimation();
        }
    }
}
