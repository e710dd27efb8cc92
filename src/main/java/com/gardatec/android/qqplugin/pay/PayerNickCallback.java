package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.NickCallback;

/**
 * Shows the fetched payer nick. An empty nick leaves the uin text in place.
 */
final class PayerNickCallback
  implements NickCallback
{
  private OrderInfoTask owner;

  PayerNickCallback(OrderInfoTask paramOrderInfoTask)
  {
    this.owner = paramOrderInfoTask;
  }

  @Override
  public final void onGetQQNick(String paramString1, String paramString2)
  {
    if (!TextUtils.isEmpty(paramString2))
      this.owner.owner.payerNick.setText(paramString2);
  }
}
