/*
 * Dialog button handler that sends result code -1 with no bundle to the callback and then finishes
 * the activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class PayActivity$13$2
  implements DialogInterface.OnClickListener
{
  final PayActivity$13 parent;

  PayActivity$13$2(PayActivity$13 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.parent.activity.sendCallback(-1, null);
    this.parent.activity.finish();
  }
}
