package com.dorrario;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrario.data.DorraRioAccountInfo;
import com.tencent.mobileqq.pluginsdk.PluginRuntime;
import com.tencent.qphone.base.util.QLog;

public class DorraRioUtils
{
  /**
   * Null until parseExtraFromaQvipPayWalletAct runs. Each call replaces it completely.
   */
  private static DorraRioAccountInfo mAccountInfo;
  /**
   * -1 means the intent did not carry that red point extra.
   */
  public static int RedPoint_100009 = -1;
  public static int RedPoint_100010 = -1;

  public static DorraRioAccountInfo getAccountInfo()
  {
    return mAccountInfo;
  }

  public static void parseExtraFromaQvipPayWalletAct(Intent paramIntent)
  {
    if (paramIntent == null)
      return;
    // Replaced even when extras are missing, so any absent account field becomes null.
    mAccountInfo = new DorraRioAccountInfo();
    mAccountInfo.uin = paramIntent.getStringExtra("DorraRioExtra.Account.Uin");
    mAccountInfo.vKeyStr = paramIntent.getStringExtra("DorraRioExtra.Account.vKeyStr");
    mAccountInfo.sid = paramIntent.getStringExtra("DorraRioExtra.Account.Sid");
    mAccountInfo.nickName = paramIntent.getStringExtra("DorraRioExtra.Account.NickName");
    RedPoint_100009 = paramIntent.getIntExtra("DorraRioExtra.RedPoint.100009", -1);
    RedPoint_100010 = paramIntent.getIntExtra("DorraRioExtra.RedPoint.100010", -1);
  }

  public static void reportClickEvent(String paramString1, String paramString2, int paramInt1, int paramInt2, String paramString3, String paramString4, String paramString5, String paramString6)
  {
    try
    {
      PluginRuntime localPluginRuntime = PluginRuntime.getRuntime();
      if (localPluginRuntime != null)
      {
        if (QLog.isColorLevel())
          QLog.d("reportClickEvent", 2, paramString2);
        // Table and action type are fixed here. Callers supply only the remaining fields.
        localPluginRuntime.reportClickEvent("P_CliOper", "Vip_pay_mywallet", paramString1, "wallet", paramString2, paramInt1, paramInt2, paramString3, paramString4, paramString5, paramString6);
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  // Reports a "|"-separated event record; records with fewer than 12 fields are ignored.
  public static void reportToPCliOper(String paramString)
  {
    if (TextUtils.isEmpty(paramString))
    {
      if (QLog.isDevelopLevel())
        QLog.d("reportClickEvent", 4, "com.dorrario.DorraRioUtils content is empty.");
      return;
    }
    PluginRuntime localPluginRuntime = PluginRuntime.getRuntime();
    if (localPluginRuntime == null)
    {
      if (QLog.isDevelopLevel())
        QLog.d("reportClickEvent", 4, "com.dorrario.DorraRioUtils reportClickError:PluginRuntime == null");
      return;
    }
    try
    {
      // Fields 1 and 6 are not used. Fields 5 and 7 must parse as integers, otherwise the whole
      // record is dropped. split removes trailing empty fields, so a record that ends in empty
      // fields can fall below 12 and be ignored.
      String[] arrayOfString = paramString.split("\\|");
      if (arrayOfString.length >= 12)
        localPluginRuntime.reportClickEvent("P_CliOper", arrayOfString[0], arrayOfString[2], arrayOfString[3], arrayOfString[4], Integer.valueOf(arrayOfString[5]), Integer.valueOf(arrayOfString[7]), arrayOfString[8], arrayOfString[9], arrayOfString[10], arrayOfString[11]);
    }
    catch (Exception localException)
    {
      if (QLog.isDevelopLevel())
        QLog.d("reportClickEvent", 4, new StringBuilder().append("com.dorrario.DorraRioUtils reportClickError:").append(localException.getMessage()).toString());
    }
  }
}
