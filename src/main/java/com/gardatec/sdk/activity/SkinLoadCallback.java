/*
 * Skin callback for the red-packet activity. Given a skin directory, it loads base_fg.png from
 * that directory as a drawable and shows it in the skin foreground view. Nothing happens when the
 * activity has no context, is finishing, or the path is empty, and any Throwable is only logged.
 */
package com.gardatec.sdk.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import android.view.View;
import cooperation.qwallet.plugin.QWalletPicHelper;

import java.io.File;

import unnamed.DefaultDrawables;
import unnamed.SkinCallback;

import com.gardatec.sdk.util.SdkLog;

final class SkinLoadCallback implements SkinCallback {

    @Override
    public void onGetSkin(String skinPath, Bundle bundle) {
        try {
            SdkLog.logInfo((new StringBuilder()).append("LoadHBSkinTask path : ").append(skinPath).toString());
            if (activity.context != null && !activity.isFinishing() && !TextUtils.isEmpty(skinPath)) {
                String foregroundPath = (new StringBuilder()).append(skinPath).append(File.separator).append("base_fg.png").toString();
                Bundle options = new Bundle();
                // The options bundle sets key_double_bitmap to true and is passed to the picture
                // helper together with DefaultDrawables.placeholder.
                options.putBoolean("key_double_bitmap", true);
                Drawable drawable = QWalletPicHelper.getDrawableForWallet(foregroundPath, DefaultDrawables.placeholder, options);
                // The view is made visible only when a drawable came back.
                if (activity.skinForegroundView != null && drawable != null) {
                    activity.skinForegroundView.setVisibility(View.VISIBLE);
                    activity.skinForegroundView.setImageDrawable(drawable);
                }
            }
        } catch (Throwable throwable) {
            // Catching Throwable also covers errors such as OutOfMemoryError while the image
            // loads.
            SdkLog.logInfo(throwable.toString());
        }
    }

    final GrapSpecifyHBActivity activity;

    SkinLoadCallback(GrapSpecifyHBActivity grapSpecifyHBActivity) {
        activity = grapSpecifyHBActivity;
    }
}
