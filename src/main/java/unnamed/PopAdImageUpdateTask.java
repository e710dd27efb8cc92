/*
 * Shows the pop-up ad dialog through showDirect once PopAdDecodeTask has decoded its bitmap.
 */
package unnamed;

import com.dorrario.dialog.DorraRioPopAdDialog;

 class PopAdImageUpdateTask implements Runnable {
    final PopAdDecodeTask decodeTask;

     PopAdImageUpdateTask(PopAdDecodeTask decodeTask) {
        this.decodeTask = decodeTask;
    }

    @Override
    public void run() {
        DorraRioPopAdDialog.showDirect(decodeTask.popAd);
    }
}
