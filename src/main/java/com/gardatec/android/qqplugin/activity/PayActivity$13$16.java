/*
 * Dialog button handler whose only effect is to dismiss the clicked dialog.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class PayActivity$13$16
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;

  PayActivity$13$16(PayActivity$13 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
