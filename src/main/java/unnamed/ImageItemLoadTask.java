package unnamed;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dorrario.data.ImageDownloadManager;
import com.dorrario.view.SafeBitmapDrawable;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;
import com.tencent.mobileqq.utils.HttpDownloadUtil;

import java.io.File;

/**
 * Loads one ImageDownloadManager item on a worker thread: the local file (customDir or the wallet's
 * resource folder), downloaded when missing, then decoded as a drawable (finished) or a bitmap
 * (keepAlive), and hands the item to the manager's handler as message 1.
 */
public class ImageItemLoadTask implements Runnable {
    final ImageDownloadManager manager;
    final ImageDownloadManager.ImageDownloadItem item;
    final boolean forceDownload;

    public ImageItemLoadTask(ImageDownloadManager manager, ImageDownloadManager.ImageDownloadItem item, boolean forceDownload) {
        this.manager = manager;
        this.item = item;
        this.forceDownload = forceDownload;
    }

    public void run() {
        // state counts the attempts; the handler gives up after the second.
        item.state++;
        try {
            load();
        } finally {
            if (forceDownload) {
                manager.retrying = false;
            }
            if (!item.allChildrenCompleted()) {
                manager.handler.obtainMessage(1, item).sendToTarget();
            }
        }
    }

    private void load() {
        if (item.allChildrenCompleted()) {
            return;
        }
        String path = item.localPath = manager.getLocalPath(item);
        if (TextUtils.isEmpty(path)) {
            String name = QWalletTools.getFileName(item.url);
            String dir = item.customDir != null ? item.customDir : QWalletTools.a(manager.appContext);
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(dir)) {
                return;
            }
            File file = new File(dir, name);
            long start = System.currentTimeMillis();
            item.hasError = !HttpDownloadUtil.download(null, item.url, file);
            if (item.hasError) {
                return;
            }
            item.lastAccessTime = System.currentTimeMillis() - start;
            path = item.localPath = file.getAbsolutePath();
        }
        if (item.finished) {
            item.drawable = new SafeBitmapDrawable(path);
            item.fromCache = ((SafeBitmapDrawable) item.drawable).getBitmap() != null;
        } else if (item.keepAlive) {
            item.bitmap = BitmapFactory.decodeFile(path);
            item.fromCache = item.bitmap != null;
        } else {
            item.fromCache = true;
        }
    }
}
