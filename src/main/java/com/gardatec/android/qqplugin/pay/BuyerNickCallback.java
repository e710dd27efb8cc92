package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.NickCallback;

/**
 * Shows the fetched buyer nick. An empty nick leaves the uin text in place.
 */
final class BuyerNickCallback
  implements NickCallback
{
  private OrderInfoTask owner;

  BuyerNickCallback(OrderInfoTask paramOrderInfoTask)
  {
    this.owner = paramOrderInfoTask;
  }

  @Override
  public final void onGetQQNick(String paramString1, String paramString2)
  {
    if (!TextUtils.isEmpty(paramString2))
      this.owner.owner.waiterNick.setText(paramString2);
  }
}
