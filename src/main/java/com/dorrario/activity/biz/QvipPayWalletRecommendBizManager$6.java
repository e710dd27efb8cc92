/*
 * Background task that serializes the presenter's auth-code response with JCE and stores the bytes
 * in a cache file kept per user.
 */
package com.dorrario.activity.biz;

import com.qq.taf.jce.JceOutputStream;

import unnamed.BytesFileWriter;
import unnamed.RecommendPresenter;
import unnamed.WalletUtils;

public class QvipPayWalletRecommendBizManager$6
  implements Runnable
{
  final RecommendPresenter this$0;
  
  public QvipPayWalletRecommendBizManager$6(RecommendPresenter paramRecommendPresenter)
  {
    this.this$0 = paramRecommendPresenter;
  }
  
  public void run()
  {
    String str = WalletUtils.getCurrentUin();
    // The current uin ends the file name, so each user gets their own cache file.
    Object localObject = this.this$0.activity.getOutActivity().getFilesDir() + "/DorraRio/cache_ac_" + str;
    // Any exception while serializing or writing is swallowed, so a failed write leaves no error
    // behind.
    try
    {
      JceOutputStream localJceOutputStream = new JceOutputStream();
      RecommendPresenter.getAuthCodeRsp(this.this$0).writeTo(localJceOutputStream);
      BytesFileWriter.writeFile(localJceOutputStream.toByteArray(), (String)localObject);
      return;
    }
    catch (Exception localException) {}
  }
}
