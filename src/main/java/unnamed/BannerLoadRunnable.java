/*
 * Decodes a banner's image from its stored file path, sets the item's checked flag from the
 * helper's bitmap test, and reports the item through the manager's file-loaded callback.
 */
package unnamed;

import com.dorrario.data.BannerManager;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.qphone.base.util.QLog;

public class BannerLoadRunnable implements Runnable {
    final BannerManager manager;
    final BannerItem item;

    public BannerLoadRunnable(BannerManager manager, BannerItem item) {
        super();
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void run() {
        this.item.bitmap = DorraRioUtils.decodeBitmap(BannerManager.getHelper(this.manager).getBannerFilePath(this.item.banner));
        // A bitmap that fails the test leaves the item unchecked, but the manager is still
        // notified.
        this.item.checked = BannerManager.getHelper(this.manager).isBitmapValid(this.item.bitmap);
        BannerManager.onBannerFileLoaded(this.manager, this.item);
        if(QLog.isColorLevel()) {
            QLog.i("BannerManager", 2, "[loadBannerFromFile]" + this.item);
        }
    }
}
