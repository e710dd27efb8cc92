package unnamed;

import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.data.ImageDownloadManager;

/**
 * Puts a downloaded recommend-service image into its item and image view (on the download
 * handler's thread, the UI thread).
 */
public class ImageListener extends ImageDownloadManager.ImageDownloadListener {
    final DorrarioMainPageController controller;
    final DorrarioMainPageController.RecommendServiceImage item;
    final String url;

    public ImageListener(DorrarioMainPageController controller, DorrarioMainPageController.RecommendServiceImage item, String url) {
        this.controller = controller;
        this.item = item;
        this.url = url;
    }

    @Override
    public void onItemLoaded(ImageDownloadManager.ImageDownloadItem loaded) {
        // An answer for another url (the item was reused) or without a drawable changes nothing.
        if (loaded == null || loaded.drawable == null || !url.equals(item.imageUrl)) {
            return;
        }
        item.drawable = loaded.drawable;
        if (item.imageView != null) {
            item.imageView.setImageDrawable(loaded.drawable);
        }
    }
}
