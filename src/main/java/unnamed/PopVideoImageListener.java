/*
 * Applies images loaded for PopVideoDialog, the item's integer tag picking the target: 1 cover
 * background, 2 top icon, 3 the bottom text's left drawable, 4 big background. Items that are not
 * loaded, arrive after the dialog closes or carry an unknown tag have their bitmap recycled
 * instead.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.qphone.base.util.QLog;

class PopVideoImageListener extends ItemCallback {

    final PopVideoDialog owner;

    PopVideoImageListener(PopVideoDialog popVideoDialog) {
        owner = popVideoDialog;
    }

    @Override
    @TargetApi(16)
    public void onItem(MainPageItem imageInfo) {
        // Results are applied only while the dialog is showing and the load succeeded; anything
        // else is recycled in the else branch.
        if (imageInfo != null && owner.isShowing() && imageInfo.loaded && imageInfo.tag instanceof Integer) {
            switch ((Integer) (imageInfo.tag)) {
                case 1:
                    if (imageInfo.drawable != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            owner.coverImage.setBackground(imageInfo.drawable);
                        } else {
                            owner.coverImage.setBackgroundDrawable(imageInfo.drawable);
                        }
                    }
                    break;

                case 2:
                    if (imageInfo.icon != null) {
                        // Icons are shown at half their pixel size scaled by density; e.g. a
                        // 120x60 bitmap at density 3 becomes 180x90. Odd sizes lose a pixel to
                        // integer division before scaling.
                        int w = (int) ((imageInfo.icon.getWidth() / 2) * ScreenUtils.getDensity());
                        int h = (int) ((imageInfo.icon.getHeight() / 2) * ScreenUtils.getDensity());
                        if (QLog.isColorLevel()) {
                            QLog.d(PopVideoDialog.TAG, 2, "imgType=TopIcon desity=" + ScreenUtils.getDensity() + " w=" + w + ",h=" + h);
                        }
                        // The downloaded bitmap is recycled only when scaling produced a new one;
                        // if createScaledBitmap returned the same bitmap, that is the one now
                        // displayed.
                        Bitmap imgBitmap = Bitmap.createScaledBitmap(imageInfo.icon, w, h, false);
                        owner.topIcon.setImageBitmap(imgBitmap);
                        // 释放网络下载的bitmap
                        if (imgBitmap != imageInfo.icon) {
                            imageInfo.recycle();
                        }
                    }
                    break;

                case 3:
                    BasePluginActivity activity = owner.activityRef.get();
                    if (imageInfo.icon != null && activity != null) {
                        int w = (int) ((imageInfo.icon.getWidth() / 2) * ScreenUtils.getDensity());
                        int h = (int) ((imageInfo.icon.getHeight() / 2) * ScreenUtils.getDensity());
                        if (QLog.isColorLevel()) {
                            QLog.d(PopVideoDialog.TAG, 2, "imgType=BottomIcon desity=" + ScreenUtils.getDensity() + " w=" + w + ",h=" + h);
                        }
                        Bitmap bm = imageInfo.icon;
                        // A round-cornered copy (the corner of the dialog's buttons, 4dp).
                        android.support.v4.graphics.drawable.RoundedBitmapDrawable drawable = android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory.create(activity.getResources(), bm);
                        drawable.setCornerRadius(4 * ScreenUtils.getDensity());
                        // The bottom icon is not recycled, since the rounded drawable draws from
                        // it; its bounds give the scaled size beside the bottom text.
                        drawable.setBounds(0, 0, w, h);
                        owner.bottomText.setCompoundDrawables(drawable, null, null, null);
                    }
                    break;

                case 4:
                    if (imageInfo.drawable != null) {
                        owner.bgImage.setImageDrawable(imageInfo.drawable);
                    }
                    break;

                default:
                    // 释放网络下载的bitmap
                    imageInfo.recycle();
            }
        } else if (imageInfo != null) {
            // 释放网络下载的bitmap
            imageInfo.recycle();
        }
    }

}
