/*
 * Dialog button handler that reaches the activity through its $16 owner and puts the screen back
 * in the open state. It clears the code, shows the open layout, hides the code, password, result
 * and pay-type views, sets the title from a string resource and records a "show" trace.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import android.view.View;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceLookup;

class QrcodePayActivity$16$1
  implements DialogInterface.OnClickListener
{
  final QrcodePayActivity$16 outer;

  QrcodePayActivity$16$1(QrcodePayActivity$16 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    this.outer.activity.resetCode();
    this.outer.activity.mOpenLayout.setVisibility(View.VISIBLE);
    this.outer.activity.mCodeLayout.setVisibility(View.GONE);
    this.outer.activity.mPasswordLayout.setVisibility(View.GONE);
    this.outer.activity.mResultLayout.setVisibility(View.GONE);
    this.outer.activity.mPayTypeLayout.setVisibility(View.GONE);
    this.outer.activity.mPayTypeTitle.setVisibility(View.GONE);
    this.outer.activity.mTitleText.setText(ResourceLookup.getString2(this.outer.activity.mContext, ResourceIds.index366));
    this.outer.activity.addTraceData("show");
  }
}
