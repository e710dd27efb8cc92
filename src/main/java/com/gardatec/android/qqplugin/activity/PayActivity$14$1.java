/*
 * Button listener for the promotion-fee error dialog: on click it sends code -1 with the prepared
 * err_msg bundle through sendCallback, then finishes the activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

class PayActivity$14$1
  implements DialogInterface.OnClickListener
{
  final PayActivity$14 runnable;
  private final Bundle bundle;

  PayActivity$14$1(PayActivity$14 runnable, Bundle bundle)
  {
    this.runnable = runnable;
    this.bundle = bundle;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.runnable.activity.sendCallback(-1, this.bundle);
    this.runnable.activity.finish();
  }
}
