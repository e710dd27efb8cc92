/*
 * Handles the download of one recommended service image on the main page. A decoded drawable is
 * shown only if the view's tag still equals the URL this load began with, after which polling is
 * triggered. A failed load may retry with the URL saved for the app if it differs from the current
 * one. Any result not shown is recycled.
 */
package unnamed;

import android.text.TextUtils;

import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.data.ImageManager;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.qphone.base.util.QLog;

public class MainPageImageDownloadListener extends ImageManager.ImageDownloadListener {
    final DorrarioMainPageController controller;
    final DorrarioMainPageController.RecommendServiceImage image;
    final String url;

    public MainPageImageDownloadListener(DorrarioMainPageController controller, DorrarioMainPageController.RecommendServiceImage image, String url) {
        super();
        this.controller = controller;
        this.image = image;
        this.url = url;
    }

    @Override
    public void onImageDownloaded(ImageManager.ImageDownloadItem item) {
        // The image is marked not loadable as soon as any result arrives, even a null one.
        this.image.loadable = false;
        if(item != null) {
            if(QLog.isColorLevel()) {
                QLog.i("DorrarioMainPageController", 2, "onImageDownloaded url:" + item.url);
            }

            // The controller must be attached and the image must still have both its item view and
            // image view; otherwise the result is recycled.
            if(!this.controller.isDetached() && this.image.itemView != null && this.image.imageView != null) {
                // Unlike the folder listener, this saves the URL whenever the item loaded, whether
                // or not it was downloaded.
                if(this.image.enabled && item.loaded) {
                    DorraRioUtils.saveImageUrl(this.image.appId, this.image.imageUrl);
                }

                if(item.loaded && item.drawable != null && ((String) this.image.imageView.getTag()).compareTo(this.url) == 0) {
                    if(QLog.isColorLevel()) {
                        QLog.i("DorrarioMainPageController", 2, "onImageDownloaded 2");
                    }

                    this.image.drawable = item.drawable;
                    this.image.imageView.setImageDrawable(this.image.drawable);
                    DorrarioMainPageController.triggerPoll(this.controller);
                }
                else {
                    if(this.image.enabled && !item.loaded) {
                        String reloadUrl = DorraRioUtils.getImageUrl(this.image.appId);
                        if(QLog.isColorLevel()) {
                            QLog.i("DorrarioMainPageController", 2, "onImageDownloaded 6");
                        }

                        // Retrying only with a different URL avoids reloading the same failing
                        // address again.
                        if(!TextUtils.isEmpty(reloadUrl) && !reloadUrl.equals(this.image.imageUrl)) {
                            if(QLog.isColorLevel()) {
                                QLog.i("DorrarioMainPageController", 2, "onImageDownloaded redLoad:" + reloadUrl);
                            }

                            this.image.imageUrl = reloadUrl;
                            // The tag is updated before the reload so that only results for the
                            // new URL pass the tag check.
                            this.image.imageView.setTag(this.image.imageUrl);
                            this.controller.loadServiceImage(this.image);
                            return;
                        }
                    }

                    item.recycle();
                    if(QLog.isColorLevel()) {
                        QLog.i("DorrarioMainPageController", 2, "onImageDownloaded 3");
                    }
                }

                return;
            }

            if(QLog.isColorLevel()) {
                QLog.i("DorrarioMainPageController", 2, "onImageDownloaded 1");
            }

            item.recycle();
        }
    }
}
