/*
 * Runs after a frames zip download: unzips the file into a folder named from the zip path plus the
 * manager's folder name, reports that folder and the unzip outcome, then deletes the zip.
 */
package unnamed;

import com.dorrario.data.FramesDownloadManager;
import com.dorrario.data.ImageManager;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;
import com.tencent.mobileqq.utils.FileUtils;

class FramesDecodeRunnable implements Runnable {
    final FramesImageDownloadListener listener;
    final ImageManager.ImageDownloadItem item;

    FramesDecodeRunnable(FramesImageDownloadListener listener, ImageManager.ImageDownloadItem item) {
        super();
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void run() {
        String zipPath = this.item.localPath;
        String folderPath = zipPath + FramesDownloadManager.getFolderName();
        boolean unzipped = QWalletTools.unzip(zipPath, folderPath);

        // The folder path is reported even when unzipping failed, together with false, and this
        // happens before the zip is deleted.
        this.listener.manager.dispatchDownloaded(folderPath, unzipped);
        FileUtils.deleteFile(zipPath, false);
    }
}
