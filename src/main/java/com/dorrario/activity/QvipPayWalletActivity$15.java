/*
 * Listener for the image in the wallet card tag view. A successful download with a drawable is set
 * on that view. The item is recycled instead when the activity is finishing or the download
 * failed.
 */
package com.dorrario.activity;

import com.dorrario.data.ImageManager;
import com.dorrario.data.ImageManager$ImageDownloadListener;
import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayWalletActivity$15
  extends ImageManager$ImageDownloadListener
{
  final QvipPayWalletActivity activity;
  
  QvipPayWalletActivity$15(QvipPayWalletActivity paramQvipPayWalletActivity)
  {
    this.activity = paramQvipPayWalletActivity;
  }
  
  public void onImageDownloaded(ImageManager.ImageDownloadItem paramImageDownloadItem)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBF+fjHjjBV9yzyT6pcQjqFBjESmSl1AbagY8u5+YRkzCCqWTib6g2uoGPLufmEZMwCWq5DH7+3ESeK8D8/jFUvQ==");
    // A null item is ignored, and an item whose drawable is set on the view is kept, not recycled.
    if (paramImageDownloadItem != null)
    {
      if (this.activity.isFinishing())
      {
        paramImageDownloadItem.recyle();
        return;
      }
      if ((paramImageDownloadItem.outIsSuccess) && (paramImageDownloadItem.outDrawable != null))
      {
        this.activity.qcardTag.setImageDrawable(paramImageDownloadItem.outDrawable);
        return;
      }
      paramImageDownloadItem.recyle();
    }
  }
}
