/*
 * Receives the frames zip download for a manager and passes a usable result to the manager's
 * executor for unzipping. A null, unloaded or pathless result, or a missing or shut-down executor,
 * is reported at once as a failure with no folder.
 */
package unnamed;

import com.dorrario.data.FramesDownloadManager;
import com.dorrario.data.ImageManager;

public class FramesImageDownloadListener extends ImageManager.ImageDownloadListener {
    final FramesDownloadManager manager;

    public FramesImageDownloadListener(FramesDownloadManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onImageDownloaded(ImageManager.ImageDownloadItem item) {
        if(item != null && item.loaded && item.localPath != null && item.localPath.length() > 0) {
            if(FramesDownloadManager.getExecutor(this.manager) == null || FramesDownloadManager.getExecutor(this.manager).isShutdown()) {
                this.manager.dispatchDownloaded(null, false);
                return;
            }

            FramesDownloadManager.getExecutor(this.manager).execute(new FramesDecodeRunnable(this, item));
            return;
        }

        this.manager.dispatchDownloaded(null, false);
    }
}
