/*
 * Receives a sender nick and, when GraphbActivity has both a handler and a sender name view, posts
 * a SenderNameUpdater to show it on the handler's thread.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.NickCallback;

final class SenderNameCallback
  implements NickCallback
{
  final GraphbActivity owner;

  SenderNameCallback(GraphbActivity owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onGetQQNick(String original, String nick)
  {
    if ((this.owner.handler != null) && (this.owner.senderNameView != null))
      this.owner.handler.post(new SenderNameUpdater(this, nick));
  }
}
