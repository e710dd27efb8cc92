package com.gardatec.android.qqplugin.activity;

import android.view.View;

class HbCodePayActivity$9
  implements View.OnClickListener
{
  final HbCodePayActivity activity;
  private final int payType;

  HbCodePayActivity$9(HbCodePayActivity activity, int payType)
  {
    this.activity = activity;
    this.payType = payType;
  }

  @Override
  public void onClick(View view)
  {
    // Applies the pay type captured at creation, then hides the exchange layout.
    this.activity.selectPayType(this.payType);
    this.activity.exchangeLayout.setVisibility(View.GONE);
  }
}
