/*
 * Serializes the presenter's current AuthCodeRsp with Jce and writes the bytes under the files dir
 * at DorraRio/cache_ac_ plus the current uin. Any exception is dropped, including the one thrown
 * when the presenter holds no response, so nothing is written then.
 */
package com.dorrario.activity.biz;

import com.qq.taf.jce.JceOutputStream;

import com.tencent.mobileqq.utils.FileUtils;
import unnamed.HomeRecommendPresenter;

public class QvipPayWalletRecommendBizManager$SaveAuthCodeCacheTask
  implements Runnable
{
  final HomeRecommendPresenter presenter;
  
  public QvipPayWalletRecommendBizManager$SaveAuthCodeCacheTask(HomeRecommendPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public void run()
  {
    String cachePath = com.dorrario.utils.DorraRioUtils.getUin();
    cachePath = this.presenter.activity.getOutActivity().getFilesDir() + "/DorraRio/cache_ac_" + cachePath;
    try
    {
      JceOutputStream out = new JceOutputStream();
      HomeRecommendPresenter.getAuthCodeRsp(this.presenter).writeTo(out);
      FileUtils.writeFile(out.toByteArray(), cachePath);
    }
    catch (Exception e)
    {
      // a failed cache write is ignored
    }
  }
}
