/*
 * Dialog button listener with an empty onClick body, so pressing that button runs no code of its
 * own.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class PayActivity$8$1
  implements DialogInterface.OnClickListener
{
  final PayActivity$8 clickListener;

  PayActivity$8$1(PayActivity$8 clickListener)
  {
    this.clickListener = clickListener;
  }
  
  public void onClick(DialogInterface dialog, int which) {}
}
