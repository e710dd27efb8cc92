/*
 * Runs on each global layout pass of the view tree it is registered on, and only when the
 * controller reports a pending layout does it update the layout and then refresh the folder, in
 * that order.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.dorrario.adapter.DorrarioFolderController;

public class FolderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final DorrarioFolderController controller;

    public FolderLayoutListener(DorrarioFolderController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        if (DorrarioFolderController.isLayoutPending(this.controller)) {
            DorrarioFolderController.updateLayout(this.controller);
            DorrarioFolderController.refreshFolder(this.controller);
        }
    }
}
