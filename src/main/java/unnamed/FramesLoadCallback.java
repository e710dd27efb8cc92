/*
 * Turns a finished download into frame extraction: a loaded result with a non-empty url is
 * unzipped on a background thread.
 */
package unnamed;

import com.dorrario.data.FramesDownloadManager$UnzipTask;
import com.tencent.mobileqq.app.ThreadManagerV2;

public class FramesLoadCallback extends ItemCallback {

    FramesLoadCallback(FramesLoader loader)
    {
        this.loader = loader;
    }

    public void onItem(MainPageItem result)
    {
        if (result != null && result.loaded && result.url != null && result.url.length() > 0)
        {
            ThreadManagerV2.excute(new FramesDownloadManager$UnzipTask(this, result), 64, null, true);
        } else
        {
            // Any other result ends the loaders pending on this key, and each of them posts index
            // -2 with no drawable.
            loader.finishAll(null, false);
        }
    }

    public final FramesLoader loader;
}
