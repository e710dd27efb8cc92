/*
 * Finishes the unbind activity each time the dialog it is attached to is dismissed, however that
 * dismissal happens.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class UnbindBankDismissListener
  implements DialogInterface.OnDismissListener
{
  final UnbindBankActivity activity;

  UnbindBankDismissListener(UnbindBankActivity activity)
  {
    this.activity = activity;
  }

  public void onDismiss(DialogInterface dialog)
  {
    this.activity.finish();
  }
}
