/*
 * Exit dialog button for IdentifyActivity. It calls access$1600 with 0 after a successful
 * identification or -1 otherwise, then calls Utils.exitPlugin with exitParams, and finally
 * invalidates the shared TenpaySessionCache.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.TenpaySessionCache;
import com.gardatec.android.qqplugin.util.Utils;

final class ExitDialogListener
  implements DialogInterface.OnClickListener
{
  private IdentifyActivity activity;

  ExitDialogListener(IdentifyActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    if (this.activity.identifySucceeded)
      IdentifyActivity.access$1600(this.activity, 0, "");
    else
      IdentifyActivity.access$1600(this.activity, -1, "");
    Utils.exitPlugin(this.activity.context, this.activity.exitParams);
    TenpaySessionCache.getInstance().invalidate();
  }
}
