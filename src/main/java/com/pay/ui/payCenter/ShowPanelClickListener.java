package com.pay.ui.payCenter;

import android.view.View;

final class ShowPanelClickListener
  implements View.OnClickListener
{
  private APBuyInputNumActivity activity;
  
  ShowPanelClickListener(APBuyInputNumActivity paramAPBuyInputNumActivity)
  {
    this.activity = paramAPBuyInputNumActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    // Opens the panel only when hidden or gone; a missing panel is ignored.
    if ((this.activity.keyboardWindow != null) && ((this.activity.keyboardWindow.getVisibility() == 4) || (this.activity.keyboardWindow.getVisibility() == 8))) {
      this.activity.keyboardWindow.setVisibility(0);
    }
  }
}
