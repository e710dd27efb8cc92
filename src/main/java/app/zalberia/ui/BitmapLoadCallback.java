/*
 * Shows a bitmap in an image view once a load finishes. It prefers the first callback argument
 * over the bitmap captured at construction.
 */
package app.zalberia.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.pay.ui.common.APComponentFollow;

public final class BitmapLoadCallback implements LoadCallback {
    final APComponentFollow follow;
    final Bitmap bitmap;
    final ImageView imageView;

    public BitmapLoadCallback(APComponentFollow follow, Bitmap bitmap, ImageView imageView) {
        this.follow = follow;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public final void onLoaded(Object... args) {
        try {
            Bitmap image = this.bitmap;
            // A non-empty argument list overrides the stored bitmap. A first argument that is not
            // a Bitmap throws ClassCastException, which the catch below swallows.
            if (args.length > 0)
                image = (Bitmap) args[0];
            // Nothing is drawn when the view is null or the chosen bitmap is null or recycled.
            // Drawing a recycled bitmap would fail.
            if ((this.imageView != null) && (image != null) && (!image.isRecycled())) {
                this.imageView.setImageBitmap(image);
                this.imageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
