/*
 * Forwards a click to the builder's negative listener, passing the dialog and -2, the value of
 * Android's BUTTON_NEGATIVE.
 */
package com.pay.ui.common;

import android.view.View;

final class NegativeButtonListener
  implements View.OnClickListener
{
  private APAlertDialog.Builder builder;
  private APAlertDialog dialog;

  NegativeButtonListener(APAlertDialog.Builder builder, APAlertDialog dialog)
  {
    this.builder = builder;
    this.dialog = dialog;
  }

  public final void onClick(View view)
  {
    // The listener is read at click time, so one set on the builder later still applies.
    builder.negativeListener.onClick(dialog, -2);
  }
}
