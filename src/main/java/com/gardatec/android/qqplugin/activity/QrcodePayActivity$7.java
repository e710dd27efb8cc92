/*
 * Pulls configuration on a separate thread by logging and then passing the captured context, uin,
 * session key and key type to ConfigUtil.pullConfig. The values are fixed at construction, so
 * later changes on the activity don't reach a running thread.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;

import com.gardatec.android.qqplugin.util.ConfigUtil;
import com.gardatec.android.qqplugin.util.Logger;

final class QrcodePayActivity$7 extends Thread
{
  final Context context;
  final String uin;
  final String skey;
  final String skeyType;

  QrcodePayActivity$7(Context context, String uin, String skey, String skeyType)
  {
    this.context = context;
    this.uin = uin;
    this.skey = skey;
    this.skeyType = skeyType;
  }

  public void run()
  {
    Logger.logInfo("TENPAY", "qrcode ui pull config!");
    ConfigUtil.pullConfig(this.context, this.uin, this.skey, this.skeyType);
  }
}
