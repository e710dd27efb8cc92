/*
 * Cleans up the camera photo view when its animation ends. The view is hidden, its bitmap
 * reference is cleared, and the activity's photo bitmap is recycled. Start and repeat events do
 * nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.dorrario.activity.DorraRioCameraActivity;

/**
 * 动画结束后隐藏图片并回收Bitmap
 */
public class BitmapRecycleAnimationListener implements Animation.AnimationListener {
    final DorraRioCameraActivity activity;

    public BitmapRecycleAnimationListener(DorraRioCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        DorraRioCameraActivity.getPhotoView(activity).setVisibility(View.GONE);
        // The view drops the bitmap before it is recycled, so it never draws a recycled bitmap.
        // The isRecycled check makes a second end event harmless.
        DorraRioCameraActivity.getPhotoView(activity).setImageBitmap(null);
        if (DorraRioCameraActivity.getPhotoBitmap(activity) != null
                && !DorraRioCameraActivity.getPhotoBitmap(activity).isRecycled()) {
            DorraRioCameraActivity.getPhotoBitmap(activity).recycle();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
