/*
 * Static helpers that send resource lookups to a preload manager and to a shared bitmap cache.
 * loadBitmap looks in the cache first. Only on a miss does it hand the URL to fetchPreload,
 * wrapping the caller's callback in a BitmapLoadCallback so the fetched result reaches it.
 * getPreloadPath and preload initialise the proxy with the application runtime before calling it,
 * while fetchPreload uses the instance returned by getInstance.
 */
package com.dorrario.qqproxy;

import android.graphics.Bitmap;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.activity.qwallet.preload.PreloadManager;
import com.tencent.mobileqq.activity.qwallet.preload.PreloadManagerProxy;
import com.tencent.mobileqq.utils.CommonImageCacheHelper;
import com.tencent.qphone.base.util.QLog;

public class ImagePreloadBridge {
    public static String getPreloadPath(String url) {
        // Initialise with the current application runtime before asking for the file path mapped
        // to this URL.
        PreloadManagerProxy.init(BaseApplicationImpl.getApplication().getRuntime());
        return PreloadManagerProxy.getFilePathByUrl(url);
    }

    public static void preload(String url, ResultReceiver receiver) {
        PreloadManagerProxy.init(BaseApplicationImpl.getApplication().getRuntime()).preloadRes(url, receiver);
    }

    public static void fetchPreload(String url, ResultReceiver receiver) {
        // The caller's ResultReceiver is wrapped in a ResultReceiverCallback, and that wrapper is
        // what the preload manager reports to.
        PreloadManagerProxy.getInstance().getResByUrl(url, new ResultReceiverCallback(receiver));
    }

    public static String queryPreload(String url) {
        return PreloadManager.getFilePath(url);
    }

    public static Bitmap getCachedBitmap(String url) {
        return CommonImageCacheHelper.getImage(url);
    }

    public static void cacheBitmap(String uri, Bitmap bitmap) {
        CommonImageCacheHelper.putImage(uri, bitmap);
    }

    public static void loadBitmap(String url, ResultCallback callback) {
        if (QLog.isColorLevel()) {
            QLog.i("DownloadProxy", 2, new StringBuilder().append("url:").append(url).append(",callback=").append(callback).toString());
        }
        // An empty or null URL with a callback reports null at once and returns, so neither the
        // cache nor the preload manager is asked.
        if ((TextUtils.isEmpty(url)) && (callback != null)) {
            callback.getResult(null);
            return;
        }

        Bitmap cachedBitmap = getCachedBitmap(url);
        if (cachedBitmap != null) {
            if (QLog.isColorLevel()) {
                QLog.i("DownloadProxy", 2, "cache has bitmap");
            }
            if (callback != null)
                callback.getResult(cachedBitmap);
        } else {
            if (QLog.isColorLevel()) {
                QLog.i("DownloadProxy", 2, new StringBuilder().append("cache has no bitmap").toString());
            }
            // On a cache miss the URL and callback go into a BitmapLoadCallback, which is passed
            // to fetchPreload as its receiver.
            fetchPreload(url, new BitmapLoadCallback(null, url, callback));
        }
    }
}
