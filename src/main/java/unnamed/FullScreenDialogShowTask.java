/*
 * Dismisses the full-screen dialog directly, but only if it was marked clicked and its host
 * activity is still alive. Clearing clicked first makes a repeated run do nothing.
 */
package unnamed;

import com.dorrario.dialog.DorraRioFullScreenDialog;

public class FullScreenDialogShowTask implements Runnable {
    final DorraRioFullScreenDialog dialog;

    public FullScreenDialogShowTask(DorraRioFullScreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.clicked && this.dialog.hostActivity != null && !this.dialog.hostActivity.isFinishing()) {
            this.dialog.clicked = false;
            DorraRioFullScreenDialog.dismissDirect(this.dialog);
        }

    }
}
