package com.dorrario.adapter;

import unnamed.DorrarioMainPageController;
import android.widget.ImageView;

import com.tencent.mobileqq.dinifly.LottieComposition;
import com.tencent.qphone.base.util.QLog;

import unnamed.LottieLoadListener;

public class DorrarioMainPageController$CornerLottieTask
  implements Runnable
{
  final DorrarioMainPageController controller;
  public final ImageView imageView;
  
  public DorrarioMainPageController$CornerLottieTask(DorrarioMainPageController controller, ImageView imageView)
  {
    this.controller = controller;
    this.imageView = imageView;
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
    catch (Exception e)
    {
      QLog.e("DorrarioMainPageController", 1, "loadCornerAnimation fail.", e);
    }
  }
}
