package com.dorrario.adapter;

import unnamed.DorrarioMainPageController;
import android.widget.ImageView;

import com.tencent.mobileqq.dinifly.LottieComposition;
import com.tencent.qphone.base.util.QLog;

import unnamed.LottieLoadListener;

public class DorrarioMainPageController$2
  implements Runnable
{
  final DorrarioMainPageController controller;
  public final ImageView imageView;
  
  public DorrarioMainPageController$2(DorrarioMainPageController paramController, ImageView paramImageView)
  {
    this.controller = paramController;
    this.imageView = paramImageView;
  }
  
  /**
   * Loads the corner Lottie asset through a listener built from this runnable, which reads
   * imageView. A failure is only logged and the icon is left as is.
   */
  public void run()
  {
    try
    {
      LottieComposition.Factory.fromAssetFileName(DorrarioMainPageController.getActivity(this.controller), "qvip_pay_wallet_icon_market_lottie.json", new LottieLoadListener(this));
    }
    catch (Exception localException)
    {
      QLog.e("DorrarioMainPageController", 1, "loadCornerAnimation fail.", localException);
    }
  }
}
