/*
 * Receives an image through ValuesCallback and shows it in the given ImageView, falling back to
 * the bitmap passed in at construction when no value arrives.
 */
package com.pay.ui.common;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import unnamed.ValuesCallback;

final class FollowBitmapCallback implements ValuesCallback {

    final Bitmap bitmap;
    final ImageView imageView;

    FollowBitmapCallback(APComponentFollow follow, Bitmap bitmap, ImageView imageView) {
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void onValues(Object... values) {
        try {
            Bitmap image = this.bitmap;
            // Only the first value is used; with no values, the stored bitmap stays the candidate.
            if (values.length > 0) {
                image = (Bitmap) values[0];
            }

            // A missing view, a null image or a recycled bitmap ends the call without changing the
            // view, since a recycled bitmap cannot be drawn.
            if((this.imageView == null) || (image == null) || (image.isRecycled())) {
                return;
            }

            this.imageView.setImageBitmap(image);
            this.imageView.setVisibility(View.VISIBLE);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
