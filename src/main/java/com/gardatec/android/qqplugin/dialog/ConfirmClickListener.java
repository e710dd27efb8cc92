/*
 * Forwards a view click to the owning ConfirmDialog's confirm listener, and does nothing while
 * that listener is null.
 */
package com.gardatec.android.qqplugin.dialog;

import android.view.View;

final class ConfirmClickListener
  implements View.OnClickListener
{
  private ConfirmDialog owner;

  ConfirmClickListener(ConfirmDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View view)
  {
    // The listener is read from the dialog on each click, so a listener set after this object was
    // built still gets the call.
    if (this.owner.confirmListener != null)
      this.owner.confirmListener.onConfirm();
  }
}
