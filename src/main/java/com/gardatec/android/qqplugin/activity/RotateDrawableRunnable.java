/*
 * Snapshots payCodeLayout through getMagicDrawingCache, rotates that bitmap 90 degrees with a
 * Matrix, and sets the result as barcodeImage's background. A null snapshot leaves the image
 * unchanged.
 */
package com.gardatec.android.qqplugin.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

class RotateDrawableRunnable implements Runnable {

    final QrcodePayActivity activity;

    RotateDrawableRunnable(QrcodePayActivity qrcodePayActivity) {
        activity = qrcodePayActivity;
    }

    public void run() {
        Bitmap barcodeBitmap = activity.getMagicDrawingCache(activity.payCodeLayout);
        if (barcodeBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(90.0F);
            // createBitmap with a 90-degree matrix swaps width and height, so a 300x100 snapshot
            // becomes a 100x300 image.
            barcodeBitmap = Bitmap.createBitmap(barcodeBitmap, 0, 0, barcodeBitmap.getWidth(),
                    barcodeBitmap.getHeight(), matrix, true);
            activity.barcodeImage.setBackgroundDrawable(new BitmapDrawable(barcodeBitmap));
        }
    }
}
