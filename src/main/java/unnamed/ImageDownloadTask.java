/*
 * Fetches an image into the cache directory unless it is already there, then reports to the
 * manager's handler. The message's what is the URL's hashCode, arg1 is 1 for success or 0 for
 * failure, and obj is the file's absolute path.
 */
package unnamed;

import com.dorrario.data.ImageDownloadManager;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.utils.HttpDownloadUtil;

import java.io.File;

public class ImageDownloadTask implements Runnable {
    final ImageDownloadManager manager;
    final String url;

    public ImageDownloadTask(ImageDownloadManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    @Override
    public void run() {
        int failedCode = 0;
        if (this.manager.context == null) {
            // Without a context there is no cache directory, so failure is reported with a null
            // path.
            this.manager.handler.obtainMessage(this.url.hashCode(), 0, 0, null).sendToTarget();
        } else {
            String dir = DorraRioUtils.getImageCacheDir(this.manager.context);
            File file = new File(dir, DorraRioUtils.urlToFileName(this.url));
            boolean exists = file.exists();
            boolean success = exists;
            if (!exists) {
                success = HttpDownloadUtil.download(null, this.url, file);
            }

            this.manager.handler.obtainMessage(this.url.hashCode(), success ? 1 : failedCode, 0, file.getAbsolutePath()).sendToTarget();
        }

    }
}
