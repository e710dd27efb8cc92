/*
 * Background task that fetches one recommended-service image into the app's files directory and
 * decodes it. It then posts RecommendImageSetter to the manager's handler, so the view is updated
 * on that handler's thread. The tag passed in is kept for the setter to match against the view.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.WalletManager;
import com.tencent.mobileqq.utils.HttpDownloadUtil;
import com.tencent.qphone.base.util.QLog;

import java.io.File;

public class RecommendImageLoader implements Runnable {
    @Override
    public void run() {
        if (QLog.isDevelopLevel()) {
            QLog.d("Q.dorrario.home.Manager", 4, ".loadRecommendServiceImage");
        }
        // Once the plugin activity is gone or finishing, nothing is downloaded and the loading
        // flag is not touched.
        if (manager.pluginActivity == null || manager.pluginActivity.isFinishing()) {
            return;
        }

        boolean result;
        File file = new File(manager.context.getFilesDir(), manager.md5(image.url));
        if (!file.exists()) {
            result = HttpDownloadUtil.download(null, image.url, file);
        } else {
            result = true;
        }

        if (result) {
            try {
                // createFromPath decodes the cached file; a decoding exception is logged and the
                // setter is not posted.
                image.drawable = Drawable.createFromPath(file.getPath());
                manager.handler.post(new RecommendImageSetter(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The flag is cleared whether or not the download or decoding succeeded.
        image.loading = false;
    }

    final QvipPayWalletActivity.RecommendServiceImage image;
    final WalletManager manager;
    final String imageTag;

    public RecommendImageLoader(WalletManager wm, QvipPayWalletActivity.RecommendServiceImage ri, String i) {
        manager = wm;
        image = ri;
        imageTag = i;
    }
}
