/*
 * Task callback that shows a bitmap in an ImageView. The first event argument replaces the stored
 * bitmap. The view is filled and made visible only when the view exists and the chosen bitmap is
 * non-null and not recycled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.pay.ui.common.APComponentFollow;

public final class ImageLoadCallback implements TaskCallback {
    final Bitmap bitmap;
    final ImageView imageView;
    
    public ImageLoadCallback(APComponentFollow component, Bitmap bitmap, ImageView imageView) {
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    public void onEvent(Object... objs) {
        try {
            Bitmap result = bitmap;
            if (objs.length > 0) {
                result = (Bitmap) objs[0];
            }
            if (imageView != null && result != null && !result.isRecycled()) {
                imageView.setImageBitmap(result);
                imageView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // A first argument that isn't a Bitmap throws ClassCastException, which is caught and
            // printed here.
            e.printStackTrace();
        }
    }
}
