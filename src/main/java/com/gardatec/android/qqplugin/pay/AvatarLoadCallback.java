package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.ResultCallback;

import java.util.HashMap;

final class AvatarLoadCallback
  implements ResultCallback
{
  private FriendPayActivity owner;

  private AvatarLoadCallback(FriendPayActivity paramFriendPayActivity)
  {
    this.owner = paramFriendPayActivity;
  }

  AvatarLoadCallback(FriendPayActivity paramFriendPayActivity, byte paramByte)
  {
    this(paramFriendPayActivity);
  }

  @Override
  public final void onResult(Object paramObject)
  {
    // Only a HashMap result starts decoding. Null or any other type is ignored.
    if ((paramObject != null) && ((paramObject instanceof HashMap)))
    {
      HashMap localHashMap = (HashMap)paramObject;
      DebugLog.debug(this.owner.logTag, "path=" + localHashMap.toString());
      new AvatarLoadTask(this.owner, (byte)0).execute(new HashMap[] { localHashMap });
    }
  }
}
