/*
 * Receives the local path of a fetched image and shows the decoded bitmap in the ImageView given
 * at construction.
 */
package com.gardatec.sdk.callback;

import android.text.TextUtils;
import android.widget.ImageView;

import com.gardatec.enter.ChannelUtils;
import com.gardatec.sdk.net.ImageCallback;
import com.gardatec.sdk.util.SdkLog;

final class BitmapLoadCallback
        implements ImageCallback {
    final ImageView imageView;

    BitmapLoadCallback(ResourceLoader owner, ImageView imageview) {
        imageView = imageview;
    }

    @Override
    public void onLoaded(String fPath) {
        SdkLog.logInfo("fPath = " + fPath);
        // An empty or null path means there is no file to show, so the view keeps whatever
        // drawable it already had.
        if (!TextUtils.isEmpty(fPath)) {
            imageView.setImageBitmap(ChannelUtils.decodeBitmap(fPath));
        }
    }
}
