package com.pay.ui.common;

import android.graphics.Bitmap;

/**
 * Bitmap paired with a count. The constructor always overwrites the count's initial 0.
 */
final class BitmapHolder
{

    public BitmapHolder(Bitmap bmp, int count)
    {
        this.bitmap = bmp;
        this.count = count;
    }

    public Bitmap bitmap;
    public int count = 0;

}
