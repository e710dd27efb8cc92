/*
 * Receives the result of an image download and shows the image in the activity's paymentTag view.
 * Any item that is not shown is released with recyle.
 */
package com.dorrario.activity;

import com.dorrario.data.ImageManager;
import com.dorrario.data.ImageManager$ImageDownloadListener;
import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayWalletActivity$6
  extends ImageManager$ImageDownloadListener
{
  final QvipPayWalletActivity outer;
  
  QvipPayWalletActivity$6(QvipPayWalletActivity activity)
  {
    this.outer = activity;
  }
  
  public void onImageDownloaded(ImageManager.ImageDownloadItem item)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBLcR47UA8aaYEPWuZnKUc89p66CmThSXwQTXZm1WVTOQLSEkGZyjZkI4Mz7dR5RvOgY8u5+YRkzCCqWTib6g2uoGPLufmEZMwCWq5DH7+3ESeK8D8/jFUvQ==");
    // A null item carries nothing to show or release, so it is ignored.
    if (item != null)
    {
      // The drawable is released rather than attached to a view whose activity is closing.
      if (this.outer.isFinishing()) {
        item.recyle();
      }
      else if ((item.outIsSuccess) && (item.outDrawable != null)) {
        this.outer.paymentTag.setImageDrawable(item.outDrawable);
      }
      else {
        // Failed downloads, and successful ones with no drawable, are released here.
        item.recyle();
      }
    }
  }
}
