/*
 * Handles the download of one folder sub-icon image for a load task. A decoded drawable is shown
 * only if the view's tag still matches the tag this load began with, after which sub-icon polling
 * starts. An image that downloaded but did not load may be reloaded from the URL saved for the
 * app. Any other result is recycled.
 */
package unnamed;

import android.text.TextUtils;

import com.dorrario.adapter.DorrarioFolderController;
import com.dorrario.data.ImageManager;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.qphone.base.util.QLog;

class FolderImageListener extends ImageManager.ImageDownloadListener {
    final FolderImageLoadTask owner;
    final String tag;

    FolderImageListener(FolderImageLoadTask task, String tag) {
        this.owner = task;
        this.tag = tag;
    }

    @Override
    public void onImageDownloaded(ImageManager.ImageDownloadItem item) {
        // The image is marked not loadable as soon as any result arrives, even a null one.
        this.owner.image.loadable = false;

        if(item != null) {
            if(!this.owner.controller.isDestroyed() && this.owner.image.imageView != null) {
                // The URL is saved for the app only when the item is both loaded and downloaded,
                // so a later failure can reload from it.
                if(this.owner.image.enabled && item.loaded && item.downloaded) {
                    DorraRioUtils.saveImageUrl(this.owner.image.appId, this.owner.image.imageUrl);
                }

                // The tag check drops results for a view that has since been given another tag.
                if(item.loaded && item.drawable != null && ((String) this.owner.image.imageView.getTag()).compareTo(this.tag) == 0) {
                    this.owner.image.drawable = item.drawable;
                    this.owner.image.imageView.setImageDrawable(this.owner.image.drawable);
                    DorrarioFolderController.startSubiconPolling(this.owner.controller);
                }
                else {
                    if(this.owner.image.enabled && !item.loaded && item.downloaded) {
                        String reloadUrl = DorraRioUtils.getImageUrl(this.owner.image.appId);
                        if(QLog.isColorLevel()) {
                            QLog.i("DorraRioFolderController", 2, "onImageDownloaded 6");
                        }

                        if(!TextUtils.isEmpty(reloadUrl)) {
                            if(QLog.isColorLevel()) {
                                QLog.i("DorraRioFolderController", 2, "onImageDownloaded redLoad:" + reloadUrl);
                            }

                            // The view's tag is changed to the new URL before reloading, so the
                            // reloaded result can pass the tag check.
                            this.owner.image.imageUrl = reloadUrl;
                            this.owner.image.imageView.setTag(this.owner.image.imageUrl);
                            this.owner.controller.loadImageAsync(this.owner.image);
                            return;
                        }
                    }

                    item.recycle();
                }

                return;
            }

            // The controller is destroyed or the image has no view, so the result is recycled
            // unused.
            item.recycle();
        }
    }
}
