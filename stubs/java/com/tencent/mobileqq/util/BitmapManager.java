// Stand-in for the host's com.tencent.mobileqq.util.BitmapManager: decodes pictures from bytes.
package com.tencent.mobileqq.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapManager {
    public static Bitmap decodeByteArray(byte[] data, int offset, int length) {
        return BitmapFactory.decodeByteArray(data, offset, length);
    }

    public static Bitmap a(byte[] data, int offset, int length) {
        return decodeByteArray(data, offset, length);
    }
}
