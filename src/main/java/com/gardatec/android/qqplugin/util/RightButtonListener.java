/*
 * Click handler for a dialog's right button. It passes the click to the optional listener with
 * which 1, then dismisses the dialog.
 */
package com.gardatec.android.qqplugin.util;

import android.content.DialogInterface;
import android.view.View;

final class RightButtonListener
  implements View.OnClickListener
{
  private CustomDialog dialog;
  private DialogInterface.OnClickListener listener;

  RightButtonListener(CustomDialog customDialog, DialogInterface.OnClickListener clickListener)
  {
    dialog = customDialog;
    listener = clickListener;
  }

  public final void onClick(View view)
  {
    // The listener runs while the dialog is still showing, the reverse of LeftButtonListener's
    // order.
    if (listener != null)
    {
      listener.onClick(dialog, 1);
    }
    dialog.dismiss();
  }
}
