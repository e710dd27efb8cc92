/*
 * Forwards every click on the view it is set on straight to the controller's onFolderClick and
 * does nothing else.
 */
package unnamed;

import android.view.View;

import com.dorrario.adapter.DorrarioFolderController;

public class FolderClickListener implements View.OnClickListener {
    final DorrarioFolderController controller;

    public FolderClickListener(DorrarioFolderController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.onFolderClick();
    }
}
