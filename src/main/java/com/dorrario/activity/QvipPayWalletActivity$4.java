/*
 * Runnable that restores a cached authorisation code response for one uin from the app's files
 * directory, e.g. filesDir/DorraRio/cache_ac_10001 for uin 10001. It decodes the bytes as a JCE
 * AuthCodeRsp and stores the result on the activity.
 */
package com.dorrario.activity;

import Wallet.AuthCodeRsp;

import com.qq.taf.jce.JceInputStream;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.FileUtils;

class QvipPayWalletActivity$4
  implements Runnable
{
  final QvipPayWalletActivity activity;
  final String uin;
  
  QvipPayWalletActivity$4(QvipPayWalletActivity paramQvipPayWalletActivity, String paramString)
  {
    this.activity = paramQvipPayWalletActivity;
    this.uin = paramString;
  }
  
  public void run()
  {
    PreciseLogCat_raven.a().a(this, "WfORmMRN/Dj6Q76wE01zYZybXNTRSEnO8Uf44DaOdi6gTpAbZKTtabky/m0HJNoB6/DmMZle6kvAHU1FJFVSzETe9vRf0mJ7LsIarWCOlUc=");
    String str = this.activity.getOutActivity().getFilesDir() + "/DorraRio/cache_ac_" + this.uin;
    AuthCodeRsp localAuthCodeRsp;
    try
    {
      byte[] arrayOfByte = FileUtils.a(str);
      // No bytes for the path, or any exception while decoding, ends the run without touching the
      // activity.
      if (arrayOfByte == null) {
        return;
      }
      JceInputStream localJceInputStream = new JceInputStream(arrayOfByte);
      localAuthCodeRsp = new AuthCodeRsp();
      localAuthCodeRsp.readFrom(localJceInputStream);
    }
    catch (Exception localException)
    {
      return;
    }
    // the cached response only fills in when nothing newer has arrived
    if (this.activity.mAuthCodeRsp == null) {
      this.activity.mAuthCodeRsp = localAuthCodeRsp;
    }
  }
}
