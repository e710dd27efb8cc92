/*
 * Holds a banner together with its bitmap and animation frames in one object.
 */
package com.dorrario.data;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.dorrario.protocol.Wallet.Public.Banner;

class DorraRioBannerManager$ComplexBannerStruct {
    Banner banner;
    Bitmap bitmap;
    Drawable[] animation;
}
