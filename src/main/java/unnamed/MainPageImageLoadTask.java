/*
 * Loads one main page image: it reuses a cached file in the app's files directory or downloads it
 * there first, decodes it, stores the drawable on the image holder, and posts
 * MainPageImageApplyTask to the controller's handler to display it. For wide channels it decodes a
 * downsampled bitmap sized to a 40dp height; otherwise it decodes the full file.
 */
package unnamed;

import Wallet.AppChannel;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dorrario.adapter.DorrarioMainPageController;
import com.dorrario.adapter.DorrarioMainPageController.RecommendServiceImage;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.util.Utils;
import com.tencent.mobileqq.utils.HttpDownloadUtil;

import java.io.File;

/**
 * 首页中图片异步加载线程
 */
public class MainPageImageLoadTask implements Runnable {

    final DorrarioMainPageController controller;
    final RecommendServiceImage image;
    /**
     * Key the image view's tag must still equal when the result is applied.
     */
    final String imageKey;

    public MainPageImageLoadTask(DorrarioMainPageController controller,
                                 RecommendServiceImage image, String imageKey) {
        this.controller = controller;
        this.image = image;
        this.imageKey = imageKey;
    }

    @Override
    public void run() {
        // No context or no URL means nothing to load, and image.loading is left as is.
        if ((DorrarioMainPageController.getContext(controller) == null) || TextUtils.isEmpty(image.url)) {
            return;
        }
        // The cache file name comes from the URL, so the same URL reuses the same file on later
        // runs.
        String key = DorraRioUtils.getFileNameFromUrl(image.url);
        if (!TextUtils.isEmpty(key)) {
            boolean loaded = true;
            File f = new File(DorrarioMainPageController.getContext(controller).getFilesDir(), key);
            if (!f.exists()) {
                // Download happens only when the file is missing. A failed download sets loaded to
                // false, so decoding is skipped but loading is still cleared below.
                loaded = HttpDownloadUtil.download(null, image.url, f);
            }
            if (DorrarioMainPageController.getContext(controller) != null) {
                if (loaded) {
                    try {
                        AppChannel channel = DorrarioMainPageController.getChannelForImage(controller,
                                controller.channels, image);
                        // This threshold is 1.49, while the apply step resizes views at 1.35.
                        // Channels between the two get the full decode here but are still resized
                        // when shown.
                        if ((channel != null) && (channel.cellWidth >= 1.49)) {
                            int imageHeight = Utils.dp2px(DorrarioMainPageController.getContext(controller), 40);
                            BitmapFactory.Options opt = new BitmapFactory.Options();
                            // First pass reads only the bitmap's size, without allocating pixels,
                            // to choose the sample size.
                            opt.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(f.getPath(), opt);
                            // Integer ratio of real to wanted height. Example: outHeight 400 and
                            // imageHeight 120 give 3; BitmapFactory rounds that down to a power of
                            // two and decodes at half size. A value of 0 or 1 decodes at full
                            // size.
                            opt.inSampleSize = opt.outHeight / imageHeight;
                            opt.inJustDecodeBounds = false;
                            try {
                                Bitmap b = BitmapFactory.decodeFile(f.getPath(), opt);
                                if (b != null) {
                                    BitmapDrawable drawable = new BitmapDrawable(
                                            DorrarioMainPageController.getContext(controller).getResources(), b);
                                    image.drawable = drawable;
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                        } else {
                            image.drawable = Drawable.createFromPath(f.getPath());
                        }
                        // Returning here also skips clearing image.loading at the end.
                        if (DorrarioMainPageController.getHandler(controller) == null) {
                            return;
                        }
                        DorrarioMainPageController.getHandler(controller).post(
                                new MainPageImageApplyTask(this, channel));
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs whether the load succeeded or failed, as long as the controller still has a
                // context.
                image.loading = false;
            }
        }
    }

}
