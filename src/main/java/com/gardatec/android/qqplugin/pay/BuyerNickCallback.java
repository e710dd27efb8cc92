/*
 * Puts the nick returned by a lookup into the waiter nick view of the OrderInfoTask's activity.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.NickCallback;

final class BuyerNickCallback
  implements NickCallback
{
  private OrderInfoTask owner;

  BuyerNickCallback(OrderInfoTask task)
  {
    this.owner = task;
  }

  @Override
  public final void onGetQQNick(String uin, String nick)
  {
    // An empty nick keeps the uin that OrderInfoTask put there first.
    if (!TextUtils.isEmpty(nick))
      this.owner.owner.waiterNick.setText(nick);
  }
}
