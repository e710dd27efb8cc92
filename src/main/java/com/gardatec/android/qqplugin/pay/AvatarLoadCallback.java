/*
 * Receives a map of avatar file paths from an asynchronous lookup, logs it under the activity's
 * tag, and hands it to an AvatarLoadTask that decodes the images for FriendPayActivity.
 */
package com.gardatec.android.qqplugin.pay;

import com.gardatec.android.qqplugin.util.DebugLog;
import com.gardatec.android.qqplugin.util.ResultCallback;

import java.util.HashMap;

final class AvatarLoadCallback
  implements ResultCallback
{
  private FriendPayActivity owner;

  private AvatarLoadCallback(FriendPayActivity activity)
  {
    this.owner = activity;
  }

  AvatarLoadCallback(FriendPayActivity activity, byte unused)
  {
    this(activity);
  }

  @Override
  public final void onResult(Object result)
  {
    // A result that is null or not a HashMap is dropped without any call.
    if ((result != null) && ((result instanceof HashMap)))
    {
      HashMap paths = (HashMap)result;
      DebugLog.debug(this.owner.logTag, "path=" + paths.toString());
      new AvatarLoadTask(this.owner, (byte)0).execute(new HashMap[] { paths });
    }
  }
}
