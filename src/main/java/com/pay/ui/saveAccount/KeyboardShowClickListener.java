package com.pay.ui.saveAccount;

import android.view.View;

/**
 * Tapping the field reopens the custom keyboard when it is INVISIBLE or GONE.
 */
final class KeyboardShowClickListener
  implements View.OnClickListener
{
  private APSaveAccountActivity activity;

  KeyboardShowClickListener(APSaveAccountActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    if ((this.activity.keyboard != null) && ((View.INVISIBLE == this.activity.keyboard.getVisibility()) || (View.GONE == this.activity.keyboard.getVisibility())))
      this.activity.keyboard.setVisibility(View.VISIBLE);
  }
}
