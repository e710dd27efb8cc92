/*
 * Listens for a broadcast and moves FriendPayActivity to state 4 when the broadcast's tokenId
 * equals the activity's tokenId and its sendUin, read as a long, equals the activity's token.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PayResultReceiver extends BroadcastReceiver
{
  private FriendPayActivity owner;

  private PayResultReceiver(FriendPayActivity activity)
  {
    this.owner = activity;
  }

  PayResultReceiver(FriendPayActivity activity, byte unused)
  {
    this(activity);
  }

  public final void onReceive(Context context, Intent intent)
  {
    if (intent != null)
    {
      // A missing sendUin becomes the string "0", which matches only a token of "0".
      String sendUin = "" + intent.getLongExtra("sendUin", 0L);
      String tokenId = intent.getStringExtra("tokenId");
      if ((this.owner.tokenId != null) && (this.owner.token != null) && (this.owner.tokenId.equals(tokenId)) && (this.owner.token.equals(sendUin)))
        this.owner.updateState(4);
    }
  }
}
