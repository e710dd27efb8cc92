/*
 * Background task that makes sure an ad banner image is in local storage, downloading it only when
 * no cached copy exists. It then reports the callback and the outcome to WalletManager.access$400.
 */
package unnamed;

import com.dorrario.WalletManager;
import com.tencent.mobileqq.utils.HttpDownloadUtil;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

public class AdBannerImageLoader implements Runnable {
    @Override
    public void run() {
        if (QLog.isDevelopLevel()) {
            QLog.d("Q.dorrario.home.Manager", 4, ".loadAdBannerImage");
        }
        // All work is skipped once the plugin activity is gone or finishing, and the callback is
        // then never called.
        if (manager.pluginActivity == null || manager.pluginActivity.isFinishing()) {
            return;
        }

        boolean result;
        // The cache file is named by the manager's md5 of the URL, so the same URL always reuses
        // one file.
        File file = new File(manager.context.getFilesDir(), manager.md5(url));
        if (!file.exists()) {
            result = HttpDownloadUtil.download(null, url, file);
        } else {
            result = true;
        }

        WalletManager.access$400(manager, callback, result);
    }

    final String url;
    final WalletManager.CallBack callback;
    final WalletManager manager;

    public AdBannerImageLoader(WalletManager wm, String u, WalletManager.CallBack call) {
        manager = wm;
        url = u;
        callback = call;
    }
}
