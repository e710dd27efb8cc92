/*
 * Listener passed with RetryOnClickListener to the reopen dialog for retcodes 130231030,
 * 130231031, 130231006 and 130231032. It clears the saved cid and hides the QR code, auth,
 * keyboard, ones and qr layouts, leaving only the guide layout visible. It then resets the title
 * and reports a show action.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.DialogInterface;
import android.view.View;

import com.tencent.mobileqq.R;

final class ReopenCancelListener
  implements DialogInterface.OnClickListener
{
  ReopenCancelListener(ResultHandlerTask task)
  {
    this.task = task;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    this.task.activity.clearSavedCid();
    this.task.activity.guideLayout.setVisibility(View.VISIBLE);
    this.task.activity.qrcodeLayout.setVisibility(View.GONE);
    this.task.activity.authLayout.setVisibility(View.GONE);
    this.task.activity.keyboard.setVisibility(View.GONE);
    this.task.activity.onesLayout.setVisibility(View.GONE);
    this.task.activity.qrLayout.setVisibility(View.GONE);
    this.task.activity.titleName.setText(R.string.qb_tenpay_qrcode);
    this.task.activity.reportAction("show");
  }
  private ResultHandlerTask task;
}
