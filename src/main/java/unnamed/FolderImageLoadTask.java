/*
 * Starts loading the icon of one recommended service for the folder controller. When the icon URL
 * is non-empty and the controller has an image manager, it builds a download item with disk and
 * memory caching and main-thread callbacks, and gives results to a FolderImageListener built from
 * this task and the URL. Otherwise it does nothing.
 */
package unnamed;

import android.text.TextUtils;

import com.dorrario.adapter.DorrarioFolderController;
import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.data.ImageManager;
import com.tencent.mobileqq.activity.qwallet.utils.QWalletTools;

public class FolderImageLoadTask implements Runnable {
    final DorrarioFolderController controller;
    final DorrarioMainPageController.RecommendServiceImage image;

    public FolderImageLoadTask(DorrarioFolderController controller, DorrarioMainPageController.RecommendServiceImage recommendServiceImage) {
        this.controller = controller;
        this.image = recommendServiceImage;
    }

    @Override // java.lang.Runnable
    public void run() {
        String iconUrl = this.image.iconUrl;
        if (!TextUtils.isEmpty(iconUrl)) {
            FolderImageListener listener = new FolderImageListener(this, iconUrl);
            if (DorrarioFolderController.getImageManager(this.controller) != null) {
                ImageManager.ImageDownloadItem item = new ImageManager.ImageDownloadItem();
                item.listener = listener;
                item.url = iconUrl;
                item.useCache = true;
                // The disk cache directory comes from the controller's app interface, so that
                // interface has to be available whenever an image manager exists.
                item.cacheDir = QWalletTools.getCacheDir(DorrarioFolderController.getAppInterface(this.controller));
                item.useMemoryCache = true;
                // With this flag set, the listener is called on the main thread, where views may
                // be updated.
                item.callbackOnMainThread = true;
                DorrarioFolderController.getImageManager(this.controller).loadImage(item);
            }
        }
    }
}
