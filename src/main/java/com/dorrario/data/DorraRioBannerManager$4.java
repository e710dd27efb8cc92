/*
 * Listener tied to one banner id: a successful download is recorded in the manager's set of
 * finished ids and announced through its handler.
 */
package com.dorrario.data;

import android.os.Message;

class DorraRioBannerManager$4 extends ImageDownloadManager.ImageDownloadListener {

    final DorraRioBannerManager outer;

    final int id;

    DorraRioBannerManager$4(DorraRioBannerManager _this, int bannerId) {
        id = bannerId;
        outer = _this;
    }

    public void onImageDownloaded(ImageDownloadManager.ImageDownloadItem image) {
        // A null image, or a manager with no context, is ignored, so nothing is recorded.
        if (image != null && outer.mCtx != null) {
            synchronized (outer.mLock) {
                outer.mUrlDownloadReocrdSet.add(id);
                Message msg = outer.mHander.obtainMessage(4132);
                msg.sendToTarget();
            }
        }
    }
}
