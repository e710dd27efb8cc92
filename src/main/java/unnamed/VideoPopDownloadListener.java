/*
 * Download listener for the video pop dialog: when a download task finishes, it runs the base
 * handling, logs the task's status and error code, and sends an empty message with what 1 to the
 * dialog's handler.
 */
package unnamed;

import com.dorrario.dialog.DorraRioVideoPopDialog;
import com.tencent.mobileqq.vip.DownloadListener;
import com.tencent.mobileqq.vip.DownloadTask;
import com.tencent.qphone.base.util.QLog;

public class VideoPopDownloadListener
  extends DownloadListener
{
  final DorraRioVideoPopDialog dialog;
  
  public VideoPopDownloadListener(DorraRioVideoPopDialog dorraRioVideoPopDialog)
  {
    this.dialog = dorraRioVideoPopDialog;
  }
  
  public void onDone(DownloadTask downloadTask)
  {
    super.onDone(downloadTask);
    if (QLog.isColorLevel()) {
      QLog.d(DorraRioVideoPopDialog.TAG, 2, "onDone task.status=" + downloadTask.getStatus() + ",task.errCode=" + downloadTask.errCode);
    }
    // Sent whether the download succeeded or failed; the task itself is not passed along.
    this.dialog.handler.sendEmptyMessage(1);
  }
}
