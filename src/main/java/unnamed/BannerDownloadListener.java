/*
 * Takes the result of a banner image download, stores the bitmap on the banner item, marks the
 * item checked only if the helper accepts the bitmap, and reports the item back to the banner
 * manager.
 */
package unnamed;

import com.dorrario.data.BannerManager;
import com.dorrario.data.ImageManager;
import com.tencent.qphone.base.util.QLog;

public class BannerDownloadListener extends ImageManager.ImageDownloadListener {
    final BannerManager manager;
    final BannerItem item;

    public BannerDownloadListener(BannerManager manager, BannerItem item) {
        super();
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void onImageDownloaded(ImageManager.ImageDownloadItem imageDownloadItem) {
        // A null result is ignored, so the item keeps its earlier bitmap and checked flag, and the
        // manager is not notified.
        if(imageDownloadItem != null) {
            this.item.bitmap = imageDownloadItem.bitmap;
            this.item.checked = BannerManager.getHelper(this.manager).isBitmapValid(imageDownloadItem.bitmap);
            BannerManager.onBannerLoaded(this.manager, this.item);
            if(QLog.isColorLevel()) {
                QLog.i("BannerManager", 2, "[downloadBanner]" + this.item);
            }
        }
    }
}
