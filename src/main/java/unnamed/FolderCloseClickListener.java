/*
 * Click handler that closes a folder popup by stopping animation, hiding and emptying both the
 * popup view and the given layout, then releasing the controller.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;

import com.dorrario.adapter.DorrarioFolderController;

/**
 * 点击收起处理
 */
public class FolderCloseClickListener
        implements View.OnClickListener {
    final DorrarioFolderController controller;
    final RelativeLayout layout;

    public FolderCloseClickListener(
            DorrarioFolderController controller, RelativeLayout layout) {
        this.controller = controller;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The animation is cleared first so it does not keep drawing into views that are about to
        // be emptied.
        controller.clearAnimation();
        DorrarioFolderController.getPopupView(controller).setVisibility(View.GONE);
        DorrarioFolderController.getPopupView(controller).removeAllViews();
        layout.setVisibility(View.GONE);
        layout.removeAllViews();
        // Release comes last, after every child view is removed from both containers.
        controller.release();
    }
}
