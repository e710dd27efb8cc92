/*
 * Loads the wallet banner bitmap. It reuses a file named after the URL in the image cache
 * directory, and downloads to that file only when it is missing. It decodes the file into
 * activity.bannerBitmap and then sends message 4 to the activity's handler. isFinishing is checked
 * again after each slow step so that nothing is published to a closing activity.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorrario.activity.QvipPayWalletActivity;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.utils.HttpDownloadUtil;

import java.io.File;

public class WalletImageDownloadRunnable implements Runnable {
    final QvipPayWalletActivity activity;
    final String url;

    public WalletImageDownloadRunnable(QvipPayWalletActivity qvipPayWalletActivity, String str) {
        this.activity = qvipPayWalletActivity;
        this.url = str;
    }

    @Override
    public void run() {
        if (!this.activity.isFinishing()) {
            String cacheDir = DorraRioUtils.getImageCacheDir(this.activity);
            File file = new File(cacheDir, DorraRioUtils.getFileNameFromUrl(this.url));
            // Download only when the image is not cached yet
            boolean loaded = file.exists() || HttpDownloadUtil.downloadFile(null, this.url, file);
            if (!this.activity.isFinishing()) {
                Bitmap oldBitmap = null;
                if (loaded) {
                    try {
                        // The old bitmap is recycled on the UI thread after replacement to free
                        // its pixel memory.
                        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath());
                        // If decoding returns null, the current bitmap is kept and oldBitmap stays
                        // null, so nothing is recycled.
                        if (decoded != null) {
                            oldBitmap = this.activity.bannerBitmap;
                            this.activity.bannerBitmap = decoded;
                        }
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // If the activity started finishing during the decode, the new bitmap is recycled
                // and cleared, and no message is sent.
                if (this.activity.isFinishing()) {
                    if (!(this.activity.bannerBitmap == null || this.activity.bannerBitmap.isRecycled())) {
                        this.activity.bannerBitmap.recycle();
                    }
                    this.activity.bannerBitmap = null;
                    recycleOnUiThread(oldBitmap);
                    return;
                }
                // The handler is told only while the activity is alive; the old bitmap is freed
                // after the new one is in place.
                QvipPayWalletActivity.getHandler(this.activity).obtainMessage(4).sendToTarget();
                recycleOnUiThread(oldBitmap);
            }
        }
    }

    /**
     * Recycles a bitmap by posting the work to the UI thread; null is a no-op. The isRecycled
     * check avoids recycling the same bitmap twice.
     */
    private void recycleOnUiThread(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        });
    }
}
