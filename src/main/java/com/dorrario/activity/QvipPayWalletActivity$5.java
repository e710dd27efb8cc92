/*
 * Saves the activity's current auth-code response to a per-account cache file, off the UI thread
 * when posted as a Runnable. The response is serialized with JCE and the bytes are written in one
 * call.
 */
package com.dorrario.activity;

import com.qq.taf.jce.JceOutputStream;
import com.dorrario.utils.DorraRioUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.FileUtils;

class QvipPayWalletActivity$5
  implements Runnable
{
  final QvipPayWalletActivity outer;
  
  QvipPayWalletActivity$5(QvipPayWalletActivity activity)
  {
    this.outer = activity;
  }
  
  public void run()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoBiAqTZe4082nM8l+tKd11T1iFkfJyKdU8YjJ6drcAFErMUbHKrspFDQ==");
    String uin = DorraRioUtils.getUin();
    // The path ends with the account uin, so each account gets its own file under
    // filesDir/DorraRio.
    String path = this.outer.getOutActivity().getFilesDir() + "/DorraRio/cache_ac_" + uin;
    try
    {
      JceOutputStream stream = new JceOutputStream();
      // The response must be written into the stream before toByteArray, or an empty array would
      // be saved.
      this.outer.mAuthCodeRsp.writeTo(stream);
      FileUtils.a(stream.toByteArray(), path);
      return;
    }
    catch (Exception e) {}
  }
}
