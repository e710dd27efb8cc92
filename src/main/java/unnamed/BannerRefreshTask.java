/*
 * Refreshes the manager's ad view when run, unless the manager has been destroyed by then, so a
 * late run leaves a destroyed manager's view alone.
 */
package unnamed;

import com.dorrario.data.DorraRioBannerManager;

public class BannerRefreshTask implements Runnable {
    final DorraRioBannerManager manager;

    public BannerRefreshTask(DorraRioBannerManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        if (!DorraRioBannerManager.isDestroyed(this.manager)) {
            DorraRioBannerManager.getAdView(this.manager).refresh();
        }

    }
}
