/*
 * Shows remote resources in views. showResource fills a LinearLayout either with an animation
 * played from a folder (resource type "1") or with a rounded static image from a file (any other
 * type). If those are not on disk yet, it starts a download whose DownloadReceiver later calls
 * fillLayout again with the new paths. setImage fills an ImageView from a cached file or starts an
 * ImageTask download. One AnimationPlayer is shared by every call on this loader and is freed by
 * release.
 */
package com.gardatec.sdk.callback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrario.qres.R$dimen;
import com.tencent.mobileqq.activity.qwallet.preload.PreloadManager;
import com.tencent.mobileqq.widget.RoundImageView;
import com.gardatec.enter.ChannelUtils;
import com.gardatec.sdk.net.ImageTask;
import com.gardatec.sdk.util.StatReporter;
import com.gardatec.sdk.util.SdkLog;

import cooperation.qwallet.plugin.QWalletPicHelper;

import java.io.File;

import unnamed.AnimationPlayer;
import unnamed.DrawableDefaults;
import unnamed.ImageLoader;
import unnamed.WalletUtils;

public final class ResourceLoader {
    private Context context;
    private AnimationPlayer animator = new AnimationPlayer();

    public ResourceLoader(Context context) {
        this.context = context;
    }

    public void showResource(String uin, LinearLayout layout, String url, String resourceType) {
        SdkLog.logInfo("uin = " + uin + " resource_type = " + resourceType + " url = " + url);
        if ((layout == null) || (TextUtils.isEmpty(url))) {
            return;
        }

        // resourceType must be non-null. Type "1" expects a .zip and every other type a .png, and
        // the suffix is appended when missing, so for type "2" a URL ending in /banner becomes
        // /banner.png. Both cache paths below are derived from this suffixed URL.
        String fileType = resourceType.equals("1") ? ".zip" : ".png";
        if (!url.endsWith(fileType)) {
            url = url + fileType;
        }

        String filePath = ImageLoader.getFilePath(url);
        String folderPath = PreloadManager.b(url);
        // A false result means the local file or folder is missing. The resource is then
        // downloaded and shown only when the receiver reports success.
        if (!fillLayout(resourceType, url, layout, filePath, folderPath)) {
            ImageLoader.download(url, new DownloadReceiver(this, null, layout, resourceType, url));
        }
    }

    /**
     * Returns true when the layout was filled from local data. Returns false when url is empty,
     * layout is null, or the needed folder (type "1") or file (other types) does not exist, and in
     * that case the layout is not touched.
     */
    final boolean fillLayout(String resourceType, String url, LinearLayout layout, String filePath, String folderPath) {
        boolean isLoaded = true;
        if ((TextUtils.isEmpty(url)) || (layout == null)) {
            isLoaded = false;
        } else if (resourceType.equals("1")) {
            if ((!TextUtils.isEmpty(folderPath)) && (new File(folderPath).exists())) {
                // The same dimension resource sets the corner radius for both animations and
                // static images.
                int radius = (int) context.getResources().getDimension(R$dimen.a);
                animator.play(context, layout, folderPath, true, radius, true, new ClearLayoutListener(this, layout));
            } else {
                isLoaded = false;
            }
        } else if ((!TextUtils.isEmpty(filePath)) && (new File(filePath).exists())) {
            View view = createRoundView(filePath, url);
            // Existing children are cleared first so only the new image remains, and it fills the
            // layout in both directions.
            layout.removeAllViews();
            layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            isLoaded = false;
        }

        return isLoaded;
    }

    /**
     * Looks for the file only under the primary storage path. On a miss it shows the optional
     * placeholder and downloads the image, choosing the save directory by free external space.
     */
    public void setImage(ImageView imageView, String imgUrl, Drawable drawable) {
        String localPath = StatReporter.getStoragePath(context, "1", "/common/", false);
        String secondaryPath = StatReporter.getStoragePath(context, "1", "/common/", true);
        String fileName = WalletUtils.toFileName(imgUrl);
        File file = new File(localPath + fileName);
        String[] params;
        if (file.exists()) {
            imageView.setImageBitmap(ChannelUtils.decodeBitmap(file.getAbsolutePath()));
        } else {
            if (drawable != null) {
                imageView.setImageDrawable(drawable);
            }
            File dir = Environment.getExternalStorageDirectory();
            StatFs status = new StatFs(dir.getPath());
            long blockSize = status.getBlockSize();
            long blocks = status.getAvailableBlocks();
            // Free space in megabytes. For example, 10000 free blocks of 4096 bytes give 40960000
            // bytes, which become 39 after two integer divisions by 1024, above the 20 MB
            // threshold.
            long sdFreeMemory = blocks * blockSize / 1024L / 1024L;
            if (sdFreeMemory > 20L) {//判断有足够的存储空间
                params = new String[]{localPath, fileName};
            } else {
                params = new String[]{secondaryPath, fileName};//内存不够的时候应该使用第二路径存储
            }
            SdkLog.logInfo("set image from url = " + imgUrl);
            // The directory and file name go to execute as a two-element array, and the callback
            // shows the resulting path in imageView.
            new ImageTask(context, imgUrl, new BitmapLoadCallback(this, imageView)).execute(params);
        }
    }

    /**
     * Frees the AnimationPlayer shared by every fillLayout call on this loader.
     */
    public void release() {
        if (animator != null) {
            animator.release();
        }
    }

    private View createRoundView(String filePath, String url) {
        RoundImageView view = new RoundImageView(context);
        int redius = (int) context.getResources().getDimension(R$dimen.a);
        view.setmRadius(redius, true);

        // If the helper returns no drawable, the view is returned empty with its default scale
        // type.
        Drawable drawable = QWalletPicHelper.getDrawableForWallet(filePath, DrawableDefaults.DEFAULT);
        if (drawable != null) {
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setImageDrawable(drawable);
        }

        return view;
    }
}
