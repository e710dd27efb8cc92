/*
 * Second listener of the stop dialog. Its body is empty, so choosing it takes no action.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class StopDialogCancelListener
  implements DialogInterface.OnClickListener
{
  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
