/*
 * Unless the manager has been destroyed by the time it runs, makes the blue tips layout visible
 * and then starts its show animation, so the animation plays on a visible view.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorraRioBlueTipsManager;

public class BlueTipsShowTask implements Runnable {
    final DorraRioBlueTipsManager manager;

    public BlueTipsShowTask(DorraRioBlueTipsManager blueTipsManager) {
        this.manager = blueTipsManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!this.manager.isDestroyed()) {
            this.manager.tipsLayout.setVisibility(View.VISIBLE);
            this.manager.playShowAnimation();
        }
    }
}
