/*
 * Forwards a click to the builder's positive listener, passing the dialog and -1, the value of
 * Android's BUTTON_POSITIVE.
 */
package com.pay.ui.common;

import android.view.View;

final class PositiveButtonListener
  implements View.OnClickListener
{
  private APAlertDialog.Builder builder;
  private APAlertDialog dialog;

  PositiveButtonListener(APAlertDialog.Builder builder, APAlertDialog dialog)
  {
    this.builder = builder;
    this.dialog = dialog;
  }

  public final void onClick(View view)
  {
    // The listener is read at click time, so one set on the builder later still applies.
    builder.positiveListener.onClick(dialog, -1);
  }
}
