package com.dorrario.activity.biz;

import Wallet.AuthCodeRsp;

import com.qq.taf.jce.JceInputStream;

import com.tencent.mobileqq.utils.FileUtils;
import unnamed.HomeRecommendPresenter;

/**
 * Reads the AuthCodeRsp cached for cacheKey from files dir + "/DorraRio/cache_ac_" + key, the same
 * path pattern that $5 writes with the current uin.
 */
public class QvipPayWalletRecommendBizManager$4
  implements Runnable
{
  final HomeRecommendPresenter presenter;
  final String cacheKey;
  
  public QvipPayWalletRecommendBizManager$4(HomeRecommendPresenter paramHomeRecommendPresenter, String paramString)
  {
    this.presenter = paramHomeRecommendPresenter;
    this.cacheKey = paramString;
  }
  
  @Override
  public void run()
  {
    String str2 = this.presenter.activity.getOutActivity().getFilesDir() + "/DorraRio/cache_ac_" + this.cacheKey;
    AuthCodeRsp localAuthCodeRsp;
    try
    {
      byte[] arrayOfByte = FileUtils.readFile(str2);
      // A null read means nothing is cached, and the presenter stays untouched.
      if (arrayOfByte == null) {
        return;
      }
      JceInputStream localJceInputStream = new JceInputStream(arrayOfByte);
      localAuthCodeRsp = new AuthCodeRsp();
      localAuthCodeRsp.readFrom(localJceInputStream);
    }
    catch (Exception localException)
    {
      // A file that cannot be decoded is dropped without changing the presenter.
      return;
    }
    // only fill in the cached value if nothing newer was loaded meanwhile
    if (HomeRecommendPresenter.getAuthCodeRsp(this.presenter) == null) {
      HomeRecommendPresenter.setAuthCodeRsp(this.presenter, localAuthCodeRsp);
    }
  }
}
