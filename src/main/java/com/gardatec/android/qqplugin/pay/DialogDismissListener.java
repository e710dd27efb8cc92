/*
 * Dialog button handler whose only effect is dismissing the dialog that was clicked.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;

final class DialogDismissListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
