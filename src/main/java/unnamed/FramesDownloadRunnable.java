/*
 * Resolves where a manager's frame resource lives. It either reports an existing unpacked frames
 * folder at once or starts a download. Managers asking for the same resource key are grouped under
 * the key's hash code in a shared map, so only the first one issues the download and later ones
 * just join its waiting list.
 */
package unnamed;

import android.text.TextUtils;

import com.dorrario.data.FramesDownloadManager;
import com.dorrario.data.ImageManager;
import com.tencent.mobileqq.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;

public class FramesDownloadRunnable implements Runnable {
    final FramesDownloadManager manager;

    public FramesDownloadRunnable(FramesDownloadManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        String next = FramesDownloadManager.resolveFolderPath(FramesDownloadManager.getResourceKey(this.manager), FramesDownloadManager.getImageManager(this.manager), FramesDownloadManager.getContext(this.manager));
        // An empty resolved path ends the run without any callback.
        if(!TextUtils.isEmpty(next)) {
            String framesPath = next + FramesDownloadManager.getFolderName();
            // An existing frames folder is treated as a finished download and reported with true.
            if(new File(framesPath).exists()) {
                FramesDownloadManager.dispatchDownloadedTo(this.manager, framesPath, true);
            }
            else {
                // Managers waiting on the same resource share one download.
                synchronized(FramesDownloadManager.getManagersByHash()) {
                    // The lookup and the insert share one lock, so when two managers arrive
                    // together, only one creates the list and downloads.
                    int hash = FramesDownloadManager.getResourceKey(this.manager).hashCode();
                    ArrayList waiting = (ArrayList) FramesDownloadManager.getManagersByHash().get(hash);
                    if(waiting != null) {
                        waiting.add(this.manager);
                        return;
                    }

                    waiting = new ArrayList();
                    waiting.add(this.manager);
                    FramesDownloadManager.getManagersByHash().append(hash, ((ArrayList)waiting));
                }

                // Any existing file at the resolved path is removed before a forced download,
                // whose result goes to the manager's image listener.
                FileUtils.deleteFile(next, false);
                ImageManager.ImageDownloadItem downloadItem = new ImageManager.ImageDownloadItem();
                downloadItem.listener = FramesDownloadManager.getImageDownloadListener(this.manager);
                downloadItem.url = FramesDownloadManager.getResourceKey(this.manager);
                downloadItem.forceUpdate = true;
                FramesDownloadManager.getImageManager(this.manager).download(downloadItem);
            }
        }
    }
}
