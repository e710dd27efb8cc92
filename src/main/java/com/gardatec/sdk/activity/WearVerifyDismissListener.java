/*
 * Dismiss listener that ignores its constructor argument and takes no action on dismiss.
 */
package com.gardatec.sdk.activity;

import android.content.DialogInterface;

final class WearVerifyDismissListener
  implements DialogInterface.OnDismissListener
{
  WearVerifyDismissListener(WearVerifyActivity activity)
  {
  }

  public void onDismiss(DialogInterface dialog)
  {
  }
}
