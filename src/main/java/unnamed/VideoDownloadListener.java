/*
 * Tells PopVideoDialog that a video download finished.
 */
package unnamed;

import com.tencent.mobileqq.vip.DownloadListener;
import com.tencent.mobileqq.vip.DownloadTask;

import com.tencent.qphone.base.util.QLog;

class VideoDownloadListener extends DownloadListener {

    final PopVideoDialog owner;

    VideoDownloadListener(PopVideoDialog popVideoDialog) {
        owner = popVideoDialog;
    }

    @Override
    public void onDone(DownloadTask task) {
        super.onDone(task);
        if (QLog.isColorLevel()) {
            QLog.d(PopVideoDialog.TAG, 2, "onDone task.status=" + task.getStatus() + ",task.errCode=" + task.errCode);
        }
        // Posts message 1 whatever the task status, so playVideo runs again on the handler's
        // thread and either plays the file or retries.
        owner.handler.sendEmptyMessage(1);
    }
}
