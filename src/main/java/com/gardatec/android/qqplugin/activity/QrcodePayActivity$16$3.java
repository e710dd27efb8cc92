/*
 * Restores the payment screen to its open state after the prompt is confirmed. It clears the code
 * first and only then switches layouts, sets the title and records the trace.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.DialogInterface;

import android.view.View;
import com.gardatec.android.qqplugin.util.ResourceIds;
import com.gardatec.android.qqplugin.util.ResourceLookup;

/**
 * Confirm action of the re-open prompt for retcode 131721031. It matches $16$1 except that the
 * menu button is also shown.
 */
class QrcodePayActivity$16$3
  implements DialogInterface.OnClickListener
{
  /**
   * Link back to the $16 handler; its activity field gives access to the views changed in onClick.
   */
  final QrcodePayActivity$16 outer;

  QrcodePayActivity$16$3(QrcodePayActivity$16 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The code is reset before any view changes, so the code layout is hidden only after its state
    // has been cleared.
    this.outer.activity.resetCode();
    this.outer.activity.mOpenLayout.setVisibility(View.VISIBLE);
    this.outer.activity.mCodeLayout.setVisibility(View.GONE);
    this.outer.activity.mMenuButton.setVisibility(View.VISIBLE);
    this.outer.activity.mPasswordLayout.setVisibility(View.GONE);
    this.outer.activity.mResultLayout.setVisibility(View.GONE);
    this.outer.activity.mPayTypeLayout.setVisibility(View.GONE);
    this.outer.activity.mPayTypeTitle.setVisibility(View.GONE);
    this.outer.activity.mTitleText.setText(ResourceLookup.getString2(this.outer.activity.mContext, ResourceIds.index366));
    this.outer.activity.addTraceData("show");
  }
}
