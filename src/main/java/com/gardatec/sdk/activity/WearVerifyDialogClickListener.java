package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class WearVerifyDialogClickListener
  implements DialogInterface.OnClickListener
{
  WearVerifyDialogClickListener(WearVerifyActivity paramWearVerifyActivity)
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
