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

  QrcodePayActivity$7(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    this.context = paramContext;
    this.uin = paramString1;
    this.skey = paramString2;
    this.skeyType = paramString3;
  }

  public void run()
  {
    Logger.logInfo("TENPAY", "qrcode ui pull config!");
    ConfigUtil.pullConfig(this.context, this.uin, this.skey, this.skeyType);
  }
}
