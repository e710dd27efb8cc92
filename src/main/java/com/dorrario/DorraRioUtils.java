/*
 * Keeps the current account details and two red point values in static fields filled from a
 * launching Intent. It also forwards click statistics to the plugin runtime, either from separate
 * arguments or from one "|"-separated record.
 */
package com.dorrario;

import android.content.Intent;
import android.text.TextUtils;

import com.dorrario.data.DorraRioAccountInfo;
import com.tencent.mobileqq.pluginsdk.PluginRuntime;
import com.tencent.qphone.base.util.QLog;

public class DorraRioUtils
{
  /**
   * Null until parseExtraFromaQvipPayWalletAct first receives an intent; each later call replaces
   * it with a new object.
   */
  private static DorraRioAccountInfo mAccountInfo;
  /**
   * -1 means the intent carried no value for that extra.
   */
  public static int RedPoint_100009 = -1;
  public static int RedPoint_100010 = -1;

  public static DorraRioAccountInfo getAccountInfo()
  {
    return mAccountInfo;
  }

  public static void parseExtraFromaQvipPayWalletAct(Intent intent)
  {
    if (intent == null)
      return;
    mAccountInfo = new DorraRioAccountInfo();
    // String extras absent from the intent become null fields.
    mAccountInfo.uin = intent.getStringExtra("DorraRioExtra.Account.Uin");
    mAccountInfo.vKeyStr = intent.getStringExtra("DorraRioExtra.Account.vKeyStr");
    mAccountInfo.sid = intent.getStringExtra("DorraRioExtra.Account.Sid");
    mAccountInfo.nickName = intent.getStringExtra("DorraRioExtra.Account.NickName");
    RedPoint_100009 = intent.getIntExtra("DorraRioExtra.RedPoint.100009", -1);
    RedPoint_100010 = intent.getIntExtra("DorraRioExtra.RedPoint.100010", -1);
  }

  public static void reportClickEvent(String subAction, String fromType, int count, int result, String reserve2, String reserve3, String reserve4, String reserve5)
  {
    try
    {
      PluginRuntime runtime = PluginRuntime.getRuntime();
      if (runtime != null)
      {
        if (QLog.isColorLevel())
          QLog.d("reportClickEvent", 2, fromType);
        // The first four arguments are fixed, so only the sub action, from type, count, result and
        // four reserve strings vary per call. Any exception from the runtime is printed, not
        // thrown.
        runtime.reportClickEvent("P_CliOper", "Vip_pay_mywallet", subAction, "wallet", fromType, count, result, reserve2, reserve3, reserve4, reserve5);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  // Reports a "|"-separated event record; records with fewer than 12 fields are ignored.
  public static void reportToPCliOper(String record)
  {
    if (TextUtils.isEmpty(record))
    {
      if (QLog.isDevelopLevel())
        QLog.d("reportClickEvent", 4, "com.dorrario.DorraRioUtils content is empty.");
      return;
    }
    PluginRuntime runtime = PluginRuntime.getRuntime();
    if (runtime == null)
    {
      if (QLog.isDevelopLevel())
        QLog.d("reportClickEvent", 4, "com.dorrario.DorraRioUtils reportClickError:PluginRuntime == null");
      return;
    }
    try
    {
      // fields[1] and fields[6] are not sent, and fields[5] and fields[7] must parse as integers
      // or the catch logs the error. split drops trailing empty strings, so a record whose last
      // field is empty, as in "a|b|c|d|e|3|f|0|g|h|i|", yields only 11 fields and is skipped.
      String[] fields = record.split("\\|");
      if (fields.length >= 12)
        runtime.reportClickEvent("P_CliOper", fields[0], fields[2], fields[3], fields[4], Integer.valueOf(fields[5]), Integer.valueOf(fields[7]), fields[8], fields[9], fields[10], fields[11]);
    }
    catch (Exception e)
    {
      if (QLog.isDevelopLevel())
        QLog.d("reportClickEvent", 4, new StringBuilder().append("com.dorrario.DorraRioUtils reportClickError:").append(e.getMessage()).toString());
    }
  }
}
