/*
 * Receives frame results for one banner item in two stages: first a single drawable, then the full
 * frame array. Each stage stores the frames on the item and re-evaluates its checked flag through
 * the manager's helper. Each stage then calls a different manager callback, so the manager can
 * tell first-frame completion from all-frames completion.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.dorrario.data.BannerManager;
import com.dorrario.data.FramesDownloadManager;
import com.tencent.qphone.base.util.QLog;

public class BannerFramesListener implements FramesDownloadManager.FramesDownloadListener {
    final BannerManager manager;
    final BannerItem item;

    public BannerFramesListener(BannerManager manager, BannerItem item) {
        super();
        this.manager = manager;
        this.item = item;
    }

    @Override
    public void onDrawableLoaded(int resultCode, Drawable drawable) {
        // The first frame is wrapped in a one-element array, which the later full result replaces.
        this.item.drawables = new Drawable[]{drawable};
        this.item.checked = BannerManager.getHelper(this.manager).isDrawableValid(drawable);
        BannerManager.onBannerLoaded(this.manager, this.item);
        if(QLog.isColorLevel()) {
            QLog.i("BannerManager", 2, "[onFirstFrameResult]" + this.item);
        }
    }

    @Override
    public void onDrawablesLoaded(int resultCode, Drawable[] drawables) {
        this.item.drawables = drawables;
        this.item.checked = BannerManager.getHelper(this.manager).areDrawablesValid(this.item.drawables);
        BannerManager.onBannerFramesLoaded(this.manager, this.item);
        if(QLog.isColorLevel()) {
            QLog.i("BannerManager", 2, "[onRestFramesResult]" + this.item);
        }
    }
}
