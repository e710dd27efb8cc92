package com.pay.ui.channel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.gardatec.android.qqplugin.util.BankImageUtil;

import unnamed.ChannelInfo;

/**
 * The bank logo of a channel row: a logo file the Tenpay answer named, or the bank's logo that
 * BankImageUtil fetches; the row's image view is tagged with its channel so a recycled row is
 * told apart.
 */
public final class BankLogoLoader {

    private BankLogoLoader() {
    }

    /** The tag a row's logo view carries: the channel and the card it shows. */
    public static String getIconTag(ChannelInfo channelInfo) {
        return channelInfo.channelId + "_" + channelInfo.subChannelId;
    }

    /** The logo file at the path, or null when there is none. */
    public static Drawable loadLogo(Context context, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    /** Fetches the bank's logo; it shows on the view when it arrives. */
    public static void loadAsync(Context context, ChannelInfo channelInfo, ImageView imageView) {
        imageView.setVisibility(ImageView.VISIBLE);
        BankImageUtil.getInstance(context).setBankImage(channelInfo.channelLogo, imageView);
    }
}
