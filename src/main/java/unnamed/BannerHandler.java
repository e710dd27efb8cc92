/*
 * Forwards each message to the manager's dispatchMessage while holding the manager only through a
 * weak reference, so queued messages do not keep it alive. Messages that arrive after the manager
 * has been collected are dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.dorrario.data.DorraRioBannerManager;

import java.lang.ref.WeakReference;

public class BannerHandler extends Handler {
    private WeakReference managerRef;

    public BannerHandler(DorraRioBannerManager manager) {
        this.managerRef = new WeakReference(manager);
    }

    @Override
    public void handleMessage(Message message) {
        DorraRioBannerManager manager = (DorraRioBannerManager)this.managerRef.get();
        if (manager != null) {
            DorraRioBannerManager.dispatchMessage(manager, message);
        }

    }
}
