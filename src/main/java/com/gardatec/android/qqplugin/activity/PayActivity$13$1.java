/*
 * Dialog button handler that delivers the stored result code and bundle to the activity's callback
 * and then finishes the activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;
import android.os.Bundle;

class PayActivity$13$1
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;
  private final int code;
  private final Bundle result;

  PayActivity$13$1(PayActivity$13 parent, int code, Bundle result)
  {
    this.parent = parent;
    this.code = code;
    this.result = result;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The callback is sent before finish, so the caller receives the result while the activity
    // still exists.
    this.parent.activity.sendCallback(this.code, this.result);
    this.parent.activity.finish();
  }
}
