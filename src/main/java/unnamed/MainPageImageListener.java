/*
 * Puts a downloaded drawable straight on a fixed image view with no tag or lifecycle check. A
 * result that did not load or has no drawable is recycled, and a null result is ignored.
 */
package unnamed;

import android.widget.ImageView;

import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.data.ImageManager;

public class MainPageImageListener extends ImageManager.ImageDownloadListener {
    final DorrarioMainPageController controller;
    final ImageView imageView;

    public MainPageImageListener(DorrarioMainPageController controller, ImageView imageView) {
        super();
        this.controller = controller;
        this.imageView = imageView;
    }

    @Override
    public void onImageDownloaded(ImageManager.ImageDownloadItem item) {
        if(item != null) {
            if(item.loaded && item.drawable != null) {
                this.imageView.setImageDrawable(item.drawable);
                return;
            }

            item.recycle();
        }
    }
}
