package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class PayActivity$13$12
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;

  PayActivity$13$12(PayActivity$13 parent)
  {
    this.parent = parent;
  }

  /**
   * Only closes the dialog; sends no report and no callback.
   */
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
