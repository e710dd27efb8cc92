package com.dorrario.activity.biz;

import Wallet.AuthCodeRsp;

import com.qq.taf.jce.JceInputStream;

import com.tencent.mobileqq.utils.FileUtils;
import unnamed.HomeRecommendPresenter;

/**
 * Reads the AuthCodeRsp cached for cacheKey from files dir + "/DorraRio/cache_ac_" + key, the same
 * path pattern that $5 writes with the current uin.
 */
public class QvipPayWalletRecommendBizManager$LoadAuthCodeCacheTask
  implements Runnable
{
  final HomeRecommendPresenter presenter;
  final String cacheKey;
  
  public QvipPayWalletRecommendBizManager$LoadAuthCodeCacheTask(HomeRecommendPresenter presenter, String cacheKey)
  {
    this.presenter = presenter;
    this.cacheKey = cacheKey;
  }
  
  @Override
  public void run()
  {
    String cachePath = this.presenter.activity.getOutActivity().getFilesDir() + "/DorraRio/cache_ac_" + this.cacheKey;
    AuthCodeRsp rsp;
    try
    {
      byte[] data = FileUtils.readFile(cachePath);
      // A null read means nothing is cached, and the presenter stays untouched.
      if (data == null) {
        return;
      }
      JceInputStream in = new JceInputStream(data);
      rsp = new AuthCodeRsp();
      rsp.readFrom(in);
    }
    catch (Exception e)
    {
      // A file that cannot be decoded is dropped without changing the presenter.
      return;
    }
    // only fill in the cached value if nothing newer was loaded meanwhile
    if (HomeRecommendPresenter.getAuthCodeRsp(this.presenter) == null) {
      HomeRecommendPresenter.setAuthCodeRsp(this.presenter, rsp);
    }
  }
}
