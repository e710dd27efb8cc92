/*
 * Click handler for a dialog's left button. It dismisses the dialog, then passes the click to the
 * optional listener with which 0.
 */
package com.gardatec.android.qqplugin.util;

import android.content.DialogInterface;
import android.view.View;

final class LeftButtonListener
  implements View.OnClickListener
{
  private CustomDialog dialog;
  private DialogInterface.OnClickListener listener;

  LeftButtonListener(CustomDialog customDialog, DialogInterface.OnClickListener clickListener)
  {
    dialog = customDialog;
    listener = clickListener;
  }

  public final void onClick(View view)
  {
    dialog.dismiss();
    // The listener runs after the dismissal, the reverse of RightButtonListener's order.
    if (listener != null)
    {
      listener.onClick(dialog, 0);
    }
  }
}
