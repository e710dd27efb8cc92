/*
 * Runnable posted after a folder image has loaded. It shows the drawable only if the image view
 * still expects that image, then tells the controller which channel the image belongs to.
 */
package unnamed;

import com.dorrario.adapter.DorrarioFolderController;

class FolderImageApplyTask implements Runnable {
    final FolderImageLoadTask loadTask;

    FolderImageApplyTask(FolderImageLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    public void run() {
        if (DorrarioFolderController.getContext(loadTask.controller) != null) {
            String tagStr = (String) loadTask.image.imageView.getTag();
            // The view's tag holds the path it currently wants. A mismatch means the view was
            // reused for another image, so this stale result is dropped.
            if (tagStr.compareTo(loadTask.imagePath) == 0) {
                loadTask.image.imageView.setImageDrawable(loadTask.image.drawable);
                DorrarioFolderController.findChannel(loadTask.controller, loadTask.controller.channels,
                        loadTask.image);
            }
        }
    }
}
