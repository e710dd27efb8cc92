/*
 * Dismiss listener that does nothing, for dialogs needing no follow-up.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class NoopDismissListener
  implements DialogInterface.OnDismissListener
{
  @Override
  public final void onDismiss(DialogInterface dialog)
  {
  }
}
