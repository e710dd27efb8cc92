/*
 * Shows the activity's keyboard panel when it is INVISIBLE or GONE; a visible or null panel is
 * left as it is.
 */
package com.pay.ui.payCenter;

import android.view.View;

final class ShowPanelClickListener
  implements View.OnClickListener
{
  private APBuyInputNumActivity activity;
  
  ShowPanelClickListener(APBuyInputNumActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    if ((this.activity.keyboardWindow != null) && ((this.activity.keyboardWindow.getVisibility() == View.INVISIBLE) || (this.activity.keyboardWindow.getVisibility() == View.GONE))) {
      this.activity.keyboardWindow.setVisibility(View.VISIBLE);
    }
  }
}
