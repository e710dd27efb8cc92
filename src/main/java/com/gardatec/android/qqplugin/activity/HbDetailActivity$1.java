/*
 * Forwards a click on any dialog button to the owning activity's handleDialogClick, without
 * checking which button was pressed.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

class HbDetailActivity$1
  implements DialogInterface.OnClickListener
{
  final HbDetailActivity activity;
  
  HbDetailActivity$1(HbDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    activity.handleDialogClick();
  }
}
