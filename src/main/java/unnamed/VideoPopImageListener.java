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
  
  public VideoPopImageListener(DorraRioVideoPopDialog paramDorraRioVideoPopDialog)
  {
    this.dialog = paramDorraRioVideoPopDialog;
  }
  
  @Override
  public void onImageLoaded(ImageManager.ImageDownloadItem paramImageDownloadItem)
  {
    if ((paramImageDownloadItem == null) || (!this.dialog.isShowing()) || (!paramImageDownloadItem.loaded) || (!(paramImageDownloadItem.tag instanceof Integer)))
    {
      if (paramImageDownloadItem != null) {
        paramImageDownloadItem.recycle();
      }
      return;
    }
    switch (((Integer)paramImageDownloadItem.tag).intValue())
    {
    default: 
      paramImageDownloadItem.recycle();
      return;
    case 2: 
      if (paramImageDownloadItem.bitmap != null)
      {
        // Integer halving comes before the density scaling. For example, a 101x60 bitmap at
        // density 3.0 gives 50*3=150 by 30*3=90.
        int i = (int)(paramImageDownloadItem.bitmap.getWidth() / 2 * DeviceInfoUtil.getDensity());
        int j = (int)(paramImageDownloadItem.bitmap.getHeight() / 2 * DeviceInfoUtil.getDensity());
        if (QLog.isColorLevel()) {
          QLog.d(DorraRioVideoPopDialog.TAG, 2, "imgType=TopIcon" + " desity=" + DeviceInfoUtil.getDensity() + " w=" + i + ",h=" + j);
        }
        Bitmap localBitmap = Bitmap.createScaledBitmap(paramImageDownloadItem.bitmap, i, j, false);
        this.dialog.topIcon.setImageBitmap(localBitmap);
        if (localBitmap != paramImageDownloadItem.bitmap) {
          paramImageDownloadItem.recycle();
        }
      }
      return;
    case 3: 
      BasePluginActivity localBasePluginActivity = (BasePluginActivity)this.dialog.activityRef.get();
      if ((paramImageDownloadItem.bitmap != null) && (localBasePluginActivity != null))
      {
        int m = (int)(paramImageDownloadItem.bitmap.getWidth() / 2 * DeviceInfoUtil.getDensity());
        int n = (int)(paramImageDownloadItem.bitmap.getHeight() / 2 * DeviceInfoUtil.getDensity());
        if (QLog.isColorLevel()) {
          QLog.d(DorraRioVideoPopDialog.TAG, 2, "imgType=BottomIcon" + " desity=" + DeviceInfoUtil.getDensity() + " w=" + m + ",h=" + n);
        }
        SafeBitmapDrawable localSafeBitmapDrawable = new SafeBitmapDrawable(localBasePluginActivity.getResources(), paramImageDownloadItem.bitmap);
        // A compound drawable is drawn only with explicit bounds, so it gets the same halved,
        // density-scaled size as the top icon.
        localSafeBitmapDrawable.setBounds(0, 0, m, n);
        this.dialog.bottomText.setCompoundDrawables(localSafeBitmapDrawable, null, null, null);
      }
      return;
    case 1: 
      if (paramImageDownloadItem.drawable != null)
      {
        // setBackground exists only from API 16, so older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
          this.dialog.rootLayout.setBackgroundDrawable(paramImageDownloadItem.drawable);
        } else {
          this.dialog.rootLayout.setBackground(paramImageDownloadItem.drawable);
        }
      }
      return;
    case 4: 
      if (paramImageDownloadItem.drawable != null) {
        this.dialog.imageView.setImageDrawable(paramImageDownloadItem.drawable);
      }
      return;
    }
  }
}
