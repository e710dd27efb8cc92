/*
 * Listener for images of the public account recommended after a payment. Unless the activity is
 * finishing, it hands the downloaded item and the payment result bundle saved by the pay code
 * receiver to PayPucAccManager.
 */
package com.dorrario.activity;

import com.dorrario.data.ImageManager;
import com.dorrario.data.ImageManager$ImageDownloadListener;
import com.dorrario.data.PayPucAccManager;
import com.tencent.mobileqq.PreciseLogCat_raven;

class QvipPayWalletActivity$3$1
  extends ImageManager$ImageDownloadListener
{
  final QvipPayWalletActivity$3 handler;
  
  QvipPayWalletActivity$3$1(QvipPayWalletActivity$3 paramHandler)
  {
    this.handler = paramHandler;
  }
  
  public void onImageDownloaded(ImageManager.ImageDownloadItem paramImageDownloadItem)
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBRuWnEVFaj43H56dcEVWlp0Pcf1QLBwCMwAvgxtMQEV2D3Q7sEcqkivwnLAv5nffjLX4jXqjsctDZnXf2XSNAboGPLufmEZMwgqlk4m+oNrqBjy7n5hGTMAlquQx+/txEnivA/P4xVL0=");
    if (!this.handler.activity.isFinishing()) {
      PayPucAccManager.handlePayPubAccImageDownload(paramImageDownloadItem, this.handler.activity.mQueryFromPaySuccess);
    }
  }
}
