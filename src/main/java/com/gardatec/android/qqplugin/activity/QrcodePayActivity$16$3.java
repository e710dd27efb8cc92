package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceLookup;

/**
 * Confirm action of the re-open prompt for retcode 131721031. It matches $16$1 except that the
 * menu button is also shown (0 is View.VISIBLE, 8 is View.GONE).
 */
class QrcodePayActivity$16$3
  implements DialogInterface.OnClickListener
{
  final QrcodePayActivity$16 outer;

  QrcodePayActivity$16$3(QrcodePayActivity$16 param16)
  {
    this.outer = param16;
  }

  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.outer.activity.resetCode();
    this.outer.activity.mOpenLayout.setVisibility(0);
    this.outer.activity.mCodeLayout.setVisibility(8);
    this.outer.activity.mMenuButton.setVisibility(0);
    this.outer.activity.mPasswordLayout.setVisibility(8);
    this.outer.activity.mResultLayout.setVisibility(8);
    this.outer.activity.mPayTypeLayout.setVisibility(8);
    this.outer.activity.mPayTypeTitle.setVisibility(8);
    this.outer.activity.mTitleText.setText(ResourceLookup.getString2(this.outer.activity.mContext, ResourceIds.index366));
    this.outer.activity.addTraceData("show");
  }
}
