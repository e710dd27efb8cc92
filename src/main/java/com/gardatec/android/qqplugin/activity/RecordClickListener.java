/*
 * Title-bar record link of the balance screen. It reports "wallet.balance.record", then opens the
 * account record page when chargeEnabled is true or the withdraw record page otherwise. The login
 * skey, its type and the uin are appended as query parameters.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.util.TenpayReporter;

final class RecordClickListener
  implements View.OnClickListener
{
  private BalanceActivity activity;

  RecordClickListener(BalanceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    try
    {
      TenpayReporter.addReportShort(this.activity.uin, this.activity.getReportPageId(), "wallet.balance.record", "", "", 2, "", this.activity.reportExtra);
      boolean bool = this.activity.chargeEnabled.booleanValue();
      StringBuffer url;
      if (bool)
        url = new StringBuffer("https://wallet.example/v2/hybrid/www/mobile_qq/account/v2/record.shtml?_wv=1027&");
      else
        url = new StringBuffer("https://wallet.example/v2/hybrid/www/mobile_qq/account/withdraw/record.shtml?_wv=1027&");
      // The base URL already ends in "&", so the first parameter is appended without a separator.
      url.append("skey=" + this.activity.loginSkey);
      url.append("&skey_type=" + this.activity.loginSkeyType);
      url.append("&uin=" + this.activity.uin);
      this.activity.openUrl(url.toString());
    }
    catch (Exception e)
    {
    }
  }
}
