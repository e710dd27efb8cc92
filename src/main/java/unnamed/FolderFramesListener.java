/*
 * Waits for a folder sub-icon's full frame sequence. On result code 0 it stores the frames on the
 * image and starts the folder's sub-icon animations; single-frame results are ignored.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.dorrario.adapter.DorrarioFolderController;
import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.data.FramesDownloadManager;

public class FolderFramesListener implements FramesDownloadManager.FramesDownloadListener {
    final DorrarioFolderController controller;
    final DorrarioMainPageController.RecommendServiceImage image;

    public FolderFramesListener(DorrarioFolderController controller, DorrarioMainPageController.RecommendServiceImage image) {
        super();
        this.controller = controller;
        this.image = image;
    }

    @Override
    public void onDrawableLoaded(int resultCode, Drawable drawable) {
    }

    @Override
    public void onDrawablesLoaded(int resultCode, Drawable[] drawables) {
        // A non-zero code leaves the image's previous frames as they were.
        if(resultCode == 0) {
            this.image.frames = drawables;
            DorrarioFolderController.startSubiconAnimations(this.controller);
        }
    }
}
