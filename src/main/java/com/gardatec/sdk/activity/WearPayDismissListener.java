/*
 * Dismiss listener that ignores its constructor argument and does nothing when the dialog closes.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class WearPayDismissListener
  implements DialogInterface.OnDismissListener
{
  WearPayDismissListener(WearPayCheckedListener listener)
  {
  }

  public void onDismiss(DialogInterface dialog)
  {
  }
}
