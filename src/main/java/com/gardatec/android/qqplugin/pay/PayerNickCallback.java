/*
 * Puts a non-empty nick returned by a lookup into the payer nick view of the OrderInfoTask's
 * FriendPayActivity, replacing the uin shown there.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.TextUtils;

import com.gardatec.android.qqplugin.util.NickCallback;

final class PayerNickCallback
  implements NickCallback
{
  private OrderInfoTask owner;

  PayerNickCallback(OrderInfoTask task)
  {
    this.owner = task;
  }

  @Override
  public final void onGetQQNick(String uin, String nick)
  {
    if (!TextUtils.isEmpty(nick))
      this.owner.owner.payerNick.setText(nick);
  }
}
