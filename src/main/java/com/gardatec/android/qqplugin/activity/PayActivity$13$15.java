/*
 * Dialog button handler that opens pay-type selection, calling gotoChangePayType with false and
 * true.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class PayActivity$13$15
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;

  PayActivity$13$15(PayActivity$13 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.parent.activity.gotoChangePayType(false, true);
  }
}
