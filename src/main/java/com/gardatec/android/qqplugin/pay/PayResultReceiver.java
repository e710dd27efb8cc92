package com.gardatec.android.qqplugin.pay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PayResultReceiver extends BroadcastReceiver
{
  private FriendPayActivity owner;

  private PayResultReceiver(FriendPayActivity paramFriendPayActivity)
  {
    this.owner = paramFriendPayActivity;
  }

  PayResultReceiver(FriendPayActivity paramFriendPayActivity, byte paramByte)
  {
    this(paramFriendPayActivity);
  }

  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    if (paramIntent != null)
    {
      // sendUin arrives as a long and is turned into text to compare with token. A missing value
      // becomes "0".
      String str = "" + paramIntent.getLongExtra("sendUin", 0L);
      String str1 = paramIntent.getStringExtra("tokenId");
      // State 4 requires both tokenId and sendUin to match.
      if ((this.owner.tokenId != null) && (this.owner.token != null) && (this.owner.tokenId.equals(str1)) && (this.owner.token.equals(str)))
        this.owner.updateState(4);
    }
  }
}
