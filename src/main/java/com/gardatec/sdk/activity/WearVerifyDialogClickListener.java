/*
 * Dialog button handler that only dismisses the dialog. The activity passed to the constructor is
 * not kept.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.activity.WearVerifyActivity;

public final class WearVerifyDialogClickListener
  implements DialogInterface.OnClickListener
{
  public WearVerifyDialogClickListener(WearVerifyActivity activity)
  {
  }

  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
