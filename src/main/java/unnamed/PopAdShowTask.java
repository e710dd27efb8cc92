/*
 * Dismisses the pop-up ad dialog if it was clicked and its host activity is alive. It resets
 * clicked first, so a repeated run is a no-op.
 */
package unnamed;

import com.dorrario.dialog.DorraRioPopAdDialog;

public class PopAdShowTask implements Runnable {
    final DorraRioPopAdDialog dialog;

    public PopAdShowTask(DorraRioPopAdDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (this.dialog.clicked && this.dialog.hostActivity != null && !this.dialog.hostActivity.isFinishing()) {
            this.dialog.clicked = false;
            DorraRioPopAdDialog.dismissDirect(this.dialog);
        }

    }
}
