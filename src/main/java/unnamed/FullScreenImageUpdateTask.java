/*
 * Posted by FullScreenDecodeTask after a successful decode, it shows that task's dialog through
 * showDirect on the handler's thread.
 */
package unnamed;

import com.dorrario.dialog.DorraRioFullScreenDialog;

class FullScreenImageUpdateTask implements Runnable {
    final FullScreenDecodeTask decodeTask;

    FullScreenImageUpdateTask(FullScreenDecodeTask decodeTask) {
        this.decodeTask = decodeTask;
    }

    @Override
    public void run() {
        DorraRioFullScreenDialog.showDirect(this.decodeTask.dialog);
    }
}
