/*
 * Click handler for one row of the pay-type list. It selects the pay type at the index fixed when
 * the listener was built, then hides the chooser.
 */
package com.gardatec.android.qqplugin.pay;

import android.view.View;

final class IndexClickListener
  implements View.OnClickListener
{
  IndexClickListener(QrCodePayActivity activity, int _index)
  {
    this.activity = activity;
    this.index = _index;
  }

  public final void onClick(View v)
  {
    this.activity.selectPayType(this.index);
    this.activity.payTypeLayout.setVisibility(View.GONE);
  }

  private QrCodePayActivity activity;
  private int index;
}
