/*
 * Makes sure one banner image is stored in the activity's files directory, downloading it only
 * when the file is missing, then marks the banner id as handled. When the handled count reaches
 * the number of channels, message 4132 goes to the manager's handler. With no activity the task
 * does nothing, so that id is never counted.
 */
package unnamed;

import com.dorrario.data.DorraRioBannerManager;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.utils.HttpDownloadUtil;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

public class BannerImageDownloadTask implements Runnable {
    final DorraRioBannerManager manager;
    final String url;
    final int bannerId;

    public BannerImageDownloadTask(DorraRioBannerManager manager, String url, int bannerId) {
        this.manager = manager;
        this.url = url;
        this.bannerId = bannerId;
    }

    @Override
    public void run() {
        if (DorraRioBannerManager.getActivity(this.manager) != null) {
            File file = new File(DorraRioBannerManager.getActivity(this.manager).getFilesDir(), DorraRioUtils.urlToFileName(this.url));
            boolean exists = file.exists();
            // A file already on disk counts as success without any network request.
            boolean success = exists;
            if (!exists) {
                success = HttpDownloadUtil.download(null, this.url, file);
            }

            if (QLog.isDevelopLevel()) {
                QLog.i(DorraRioBannerManager.getTag(), 4, "id:" + this.bannerId + ",isDownSuccess:" + success + ",url:" + this.url + ",path:" + file);
            }

            synchronized (DorraRioBannerManager.getLock(this.manager)) {
                // The id is added whether or not the download succeeded, so a failed image still
                // lets the count reach the total.
                DorraRioBannerManager.getPendingIds(this.manager).add(this.bannerId);
                // all banner images handled
                if (DorraRioBannerManager.getPendingIds(this.manager).size() >= DorraRioBannerManager.getChannels(this.manager).size()) {
                    DorraRioBannerManager.getHandler(this.manager).obtainMessage(4132).sendToTarget();
                }
            }

        }
    }
}
