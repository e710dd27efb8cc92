/*
 * Dialog listener attached by the pay-code result handler for its second reopen-required branch.
 * It empties the per-user stored cid and puts the screen back into its initial start and select
 * state. It also restores the pay-code title and records a "show" trace.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import android.view.View;
import com.gardatec.android.qqplugin.util.ResourceUtil;

class QrcodePayActivity$12$3
  implements DialogInterface.OnClickListener
{
  final QrcodePayActivity$12 outer;

  QrcodePayActivity$12$3(QrcodePayActivity$12 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The key is built as "qb_tenpay_pay_" plus mUin, so only the current account's cid is erased.
    SharedPreferences.Editor localEditor = this.outer.activity.mContext.getSharedPreferences("qb_tenpay_pay_" + this.outer.activity.mUin, Context.MODE_PRIVATE).edit();
    localEditor.putString("qrcode_pay_cid", "");
    localEditor.commit();
    // The start and select layouts become visible, and the main code, auth, keyboard and remaining
    // panels are hidden, so no stale code stays on screen.
    this.outer.activity.qrcodeStartLayout.setVisibility(View.VISIBLE);
    this.outer.activity.qrcodeMainLayout.setVisibility(View.GONE);
    this.outer.activity.rightMoreBtn.setVisibility(View.GONE);
    this.outer.activity.authLayout.setVisibility(View.GONE);
    this.outer.activity.selectLayout.setVisibility(View.VISIBLE);
    this.outer.activity.numKeyboard.setVisibility(View.GONE);
    this.outer.activity.onesLayout.setVisibility(View.GONE);
    this.outer.activity.qrLayout.setVisibility(View.GONE);
    this.outer.activity.titleName.setText(ResourceUtil.getString(this.outer.activity.mContext, "qb_tenpay_qrcode"));
    this.outer.activity.addTraceData("show");
  }
}
