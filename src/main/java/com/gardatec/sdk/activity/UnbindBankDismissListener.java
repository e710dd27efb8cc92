package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class UnbindBankDismissListener
  implements DialogInterface.OnDismissListener
{
  final UnbindBankActivity activity;

  UnbindBankDismissListener(UnbindBankActivity paramUnbindBankActivity)
  {
    this.activity = paramUnbindBankActivity;
  }

  /**
   * However the dialog closes, the activity finishes.
   */
  public void onDismiss(DialogInterface paramDialogInterface)
  {
    this.activity.finish();
  }
}
