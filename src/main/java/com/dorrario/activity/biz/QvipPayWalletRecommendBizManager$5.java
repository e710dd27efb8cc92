package com.dorrario.activity.biz;

import com.qq.taf.jce.JceOutputStream;

import com.tencent.mobileqq.utils.FileUtils;
import unnamed.HomeRecommendPresenter;

/**
 * Saves the presenter's current AuthCodeRsp under the current uin, in the file that $4 reads back.
 */
public class QvipPayWalletRecommendBizManager$5
  implements Runnable
{
  final HomeRecommendPresenter presenter;
  
  public QvipPayWalletRecommendBizManager$5(HomeRecommendPresenter paramHomeRecommendPresenter)
  {
    this.presenter = paramHomeRecommendPresenter;
  }
  
  @Override
  public void run()
  {
    String str = com.dorrario.utils.DorraRioUtils.getUin();
    str = this.presenter.activity.getOutActivity().getFilesDir() + "/DorraRio/cache_ac_" + str;
    try
    {
      JceOutputStream localJceOutputStream = new JceOutputStream();
      // If no response is held yet, this throws, the catch swallows it, and no file is written.
      HomeRecommendPresenter.getAuthCodeRsp(this.presenter).writeTo(localJceOutputStream);
      FileUtils.writeFile(localJceOutputStream.toByteArray(), str);
    }
    catch (Exception localException)
    {
      // a failed cache write is ignored
    }
  }
}
