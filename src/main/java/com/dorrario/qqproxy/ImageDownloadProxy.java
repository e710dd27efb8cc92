/*
 * Static bridge to the host app's preload manager and bitmap cache. loadImage is the main path: it
 * answers from CommonImageCacheHelper's cache when it can, and otherwise starts a resource preload
 * whose result goes to a BitmapResultReceiver built around the url and callback.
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

public class ImageDownloadProxy {
    public static String getPreloadPath(String url) {
        PreloadManagerProxy.a(BaseApplicationImpl.getApplication().getRuntime());
        return PreloadManagerProxy.d(url);
    }

    public static void preload(String url, ResultReceiver receiver) {
        PreloadManagerProxy.a(BaseApplicationImpl.getApplication().getRuntime()).a(url, receiver);
    }

    public static void preloadResource(String url, ResultReceiver resultReceiver) {
        // Unlike preload, this uses the no-argument accessor and wraps the receiver in a
        // PreloadReceiverCallback.
        PreloadManagerProxy.a().c(url, new PreloadReceiverCallback(resultReceiver));
    }

    public static String getPreloadPathFromManager(String res) {
        return PreloadManager.a(res);
    }

    public static Bitmap getCachedBitmap(String url) {
        return CommonImageCacheHelper.a(url);
    }

    public static void cacheBitmap(String url, Bitmap bitmap) {
        CommonImageCacheHelper.a(url, bitmap);
    }

    public static void loadImage(String url, ResultCallback callback) {
        if (QLog.isColorLevel()) {
            QLog.i("DownloadProxy", 2, "url:" + url + ",callback=" + callback);
        }
        // An empty or null url with a callback reports null at once; with a null callback it
        // continues on to the cache lookup.
        if ((TextUtils.isEmpty(url)) && (callback != null)) {
            callback.getResult(null);
            return;
        }
        Bitmap bitmap = getCachedBitmap(url);
        if (bitmap != null) {
            if (QLog.isColorLevel()) {
                QLog.i("DownloadProxy", 2, "cache has bitmap");
            }
            if (callback != null) {
                callback.getResult(bitmap);
            }
        } else {
            if (QLog.isColorLevel()) {
                QLog.i("DownloadProxy", 2, "cache has no bitmap");
            }
            // On a cache miss the callback is handed to BitmapResultReceiver, so it is not called
            // here.
            preloadResource(url, new BitmapResultReceiver(null, url, callback));
        }
    }
}
