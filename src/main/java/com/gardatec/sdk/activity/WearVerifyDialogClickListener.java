package com.gardatec.sdk.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.activity.WearVerifyActivity;

public final class WearVerifyDialogClickListener
  implements DialogInterface.OnClickListener
{
  public WearVerifyDialogClickListener(WearVerifyActivity paramWearVerifyActivity)
  {
  }

  /**
   * Any button only dismisses the dialog, and the activity stays open.
   */
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
