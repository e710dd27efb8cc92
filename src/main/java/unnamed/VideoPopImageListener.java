/*
 * Places images downloaded for the video pop dialog into its views, choosing the target by the
 * item's Integer tag: 1 sets the root layout background, 2 shows a scaled bitmap in the top icon,
 * 3 puts a bounded drawable left of the bottom text, and 4 sets the image view drawable. Items
 * that are null, unloaded or not tagged with an Integer, or that arrive while the dialog is not
 * showing, are recycled and ignored, as are unknown tags.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Build;

import com.dorrario.data.ImageManager;
import com.dorrario.dialog.DorraRioVideoPopDialog;
import com.dorrario.view.SafeBitmapDrawable;
import com.tencent.mobileqq.pluginsdk.BasePluginActivity;
import com.tencent.mobileqq.utils.DeviceInfoUtil;
import com.tencent.qphone.base.util.QLog;

public class VideoPopImageListener
  extends ImageManager.ImageDownloadListener
{
  final DorraRioVideoPopDialog dialog;
  
  public VideoPopImageListener(DorraRioVideoPopDialog dorraRioVideoPopDialog)
  {
    this.dialog = dorraRioVideoPopDialog;
  }
  
  @Override
  public void onImageLoaded(ImageManager.ImageDownloadItem imageDownloadItem)
  {
    if ((imageDownloadItem == null) || (!this.dialog.isShowing()) || (!imageDownloadItem.loaded) || (!(imageDownloadItem.tag instanceof Integer)))
    {
      if (imageDownloadItem != null) {
        imageDownloadItem.recycle();
      }
      return;
    }
    switch (((Integer)imageDownloadItem.tag).intValue())
    {
    default: 
      imageDownloadItem.recycle();
      return;
    case 2: 
      if (imageDownloadItem.bitmap != null)
      {
        // Width and height are halved with integer division, then multiplied by the density.
        // Example: a 201x100 bitmap at density 3.0 gives 100*3.0=300 wide and 50*3.0=150 high.
        int i = (int)(imageDownloadItem.bitmap.getWidth() / 2 * DeviceInfoUtil.getDensity());
        int j = (int)(imageDownloadItem.bitmap.getHeight() / 2 * DeviceInfoUtil.getDensity());
        if (QLog.isColorLevel()) {
          QLog.d(DorraRioVideoPopDialog.TAG, 2, "imgType=TopIcon" + " desity=" + DeviceInfoUtil.getDensity() + " w=" + i + ",h=" + j);
        }
        // createScaledBitmap returns the source itself when the size is unchanged, so the item is
        // recycled only when a new bitmap was made; otherwise the view still uses the item's
        // bitmap.
        Bitmap bitmap = Bitmap.createScaledBitmap(imageDownloadItem.bitmap, i, j, false);
        this.dialog.topIcon.setImageBitmap(bitmap);
        if (bitmap != imageDownloadItem.bitmap) {
          imageDownloadItem.recycle();
        }
      }
      return;
    case 3: 
      // The activity is weakly held; if it is gone or the bitmap is missing, nothing is set and
      // the item is not recycled.
      BasePluginActivity basePluginActivity = (BasePluginActivity)this.dialog.activityRef.get();
      if ((imageDownloadItem.bitmap != null) && (basePluginActivity != null))
      {
        // Same halving and density scaling as the top icon, but here the bitmap keeps its size and
        // only the drawable's bounds change.
        int m = (int)(imageDownloadItem.bitmap.getWidth() / 2 * DeviceInfoUtil.getDensity());
        int n = (int)(imageDownloadItem.bitmap.getHeight() / 2 * DeviceInfoUtil.getDensity());
        if (QLog.isColorLevel()) {
          QLog.d(DorraRioVideoPopDialog.TAG, 2, "imgType=BottomIcon" + " desity=" + DeviceInfoUtil.getDensity() + " w=" + m + ",h=" + n);
        }
        SafeBitmapDrawable safeBitmapDrawable = new SafeBitmapDrawable(basePluginActivity.getResources(), imageDownloadItem.bitmap);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set before
        // the call.
        safeBitmapDrawable.setBounds(0, 0, m, n);
        this.dialog.bottomText.setCompoundDrawables(safeBitmapDrawable, null, null, null);
      }
      return;
    case 1: 
      if (imageDownloadItem.drawable != null)
      {
        // setBackground exists only from API 16, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
          this.dialog.rootLayout.setBackgroundDrawable(imageDownloadItem.drawable);
        } else {
          this.dialog.rootLayout.setBackground(imageDownloadItem.drawable);
        }
      }
      return;
    case 4: 
      if (imageDownloadItem.drawable != null) {
        this.dialog.imageView.setImageDrawable(imageDownloadItem.drawable);
      }
      return;
    }
  }
}
