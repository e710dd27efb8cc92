/*
 * Listener passed with ReopenRetryOnClickListener to the reopen dialog for retcode 131721031. It
 * does the same reset as ReopenCancelListener: it clears the saved cid and leaves only the guide
 * layout visible under the default title. Unlike that listener, it also makes the more button
 * visible before reporting the show action.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.view.View;

import com.tencent.mobileqq.R;

final class ReopenListener
  implements DialogInterface.OnClickListener
{
  ReopenListener(ResultHandlerTask task)
  {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.activity.clearSavedCid();
    this.task.activity.guideLayout.setVisibility(View.VISIBLE);
    this.task.activity.qrcodeLayout.setVisibility(View.GONE);
    this.task.activity.moreButton.setVisibility(View.VISIBLE);
    this.task.activity.authLayout.setVisibility(View.GONE);
    this.task.activity.keyboard.setVisibility(View.GONE);
    this.task.activity.onesLayout.setVisibility(View.GONE);
    this.task.activity.qrLayout.setVisibility(View.GONE);
    this.task.activity.titleName.setText(R.string.qb_tenpay_qrcode);
    this.task.activity.reportAction("show");
  }
  private ResultHandlerTask task;
}
