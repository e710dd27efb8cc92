package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dorrario.data.ImageDownloadManager;

/**
 * Delivers finished downloads of an ImageDownloadManager on the main thread (message 1, obj the
 * item): to the item's listener and to each item attached to it, unless marked completed.
 */
public class DownloadHandler extends Handler {
    final ImageDownloadManager manager;

    public DownloadHandler(ImageDownloadManager manager) {
        super(Looper.getMainLooper());
        this.manager = manager;
    }

    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        synchronized (manager.pendingItems) {
            ImageDownloadManager.ImageDownloadItem item = (ImageDownloadManager.ImageDownloadItem) msg.obj;
            // Delivered once loaded or after the second attempt; otherwise it stays pending.
            if (item.fromCache || item.state >= 2) {
                if (!item.completed && item.listener != null) {
                    item.listener.onItemLoaded(item);
                }
                if (item.childItems != null) {
                    for (int i = 0; i < item.childItems.size(); i++) {
                        ImageDownloadManager.ImageDownloadItem child = (ImageDownloadManager.ImageDownloadItem) item.childItems.get(i);
                        manager.copyResultTo(item, child);
                        if (!child.completed && child.listener != null) {
                            child.listener.onItemLoaded(child);
                        }
                    }
                }
                manager.pendingItems.remove(item);
            }
        }
        if (!manager.retrying && manager.allFinished()) {
            manager.retryNextPending();
        }
    }
}
