package com.pay.ui.saveAccount;

import android.view.View;

/**
 * Tapping the field reopens the custom keyboard when it is INVISIBLE (4) or GONE (8).
 */
final class KeyboardShowClickListener
  implements View.OnClickListener
{
  private APSaveAccountActivity activity;

  KeyboardShowClickListener(APSaveAccountActivity paramAPSaveAccountActivity)
  {
    this.activity = paramAPSaveAccountActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    if ((this.activity.keyboard != null) && ((4 == this.activity.keyboard.getVisibility()) || (8 == this.activity.keyboard.getVisibility())))
      this.activity.keyboard.setVisibility(0);
  }
}
