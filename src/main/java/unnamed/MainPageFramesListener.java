/*
 * Waits for a main-page service image's full frame sequence. On result code 0 it stores the
 * frames, starts the page animations, and caches the frames under the hash code of the image's
 * frames zip value, where the animation listener later trims them.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.data.FramesDownloadManager;

public class MainPageFramesListener implements FramesDownloadManager.FramesDownloadListener {
    final DorrarioMainPageController controller;
    final DorrarioMainPageController.RecommendServiceImage image;

    public MainPageFramesListener(DorrarioMainPageController controller, DorrarioMainPageController.RecommendServiceImage image) {
        super();
        this.controller = controller;
        this.image = image;
    }

    @Override
    public void onDrawableLoaded(int resultCode, Drawable drawable) {
    }

    @Override
    public void onDrawablesLoaded(int resultCode, Drawable[] drawables) {
        if(resultCode == 0) {
            this.image.frames = drawables;
            DorrarioMainPageController.startAnimations(this.controller);
            this.controller.drawableCache.append(this.image.imageSeq.dynamicImageZip.hashCode(), drawables);
        }
    }
}
