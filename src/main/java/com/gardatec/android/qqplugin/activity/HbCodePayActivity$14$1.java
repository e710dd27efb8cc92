/*
 * Confirms a reopen prompt for the pay code. It empties the stored pay code id in the current
 * account's preferences file, then returns the screen to its start state. Only the start layout is
 * left visible, the title is reset, and a "show" trace is recorded.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import android.view.View;
import com.gardatec.android.qqplugin.util.ResourceUtil;

class HbCodePayActivity$14$1
  implements DialogInterface.OnClickListener
{
  final HbCodePayActivity$14 parent;

  HbCodePayActivity$14$1(HbCodePayActivity$14 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The file name ends with mUin, so each account keeps its own pay code id.
    SharedPreferences.Editor editor = this.parent.activity.mContext.getSharedPreferences("qb_tenpay_pay_" + this.parent.activity.mUin, Context.MODE_PRIVATE).edit();
    editor.putString("qrcode_pay_cid", "");
    // commit writes synchronously, so the id is already empty before the layouts change.
    editor.commit();
    // The start layout is shown and every other panel, the more button and the keyboard are
    // hidden, leaving the start screen as the only view.
    this.parent.activity.startLayout.setVisibility(View.VISIBLE);
    this.parent.activity.mainLayout.setVisibility(View.GONE);
    this.parent.activity.moreButton.setVisibility(View.GONE);
    this.parent.activity.authLayout.setVisibility(View.GONE);
    this.parent.activity.keyboardWindow.setVisibility(View.GONE);
    this.parent.activity.onesLayout.setVisibility(View.GONE);
    this.parent.activity.qrLayout.setVisibility(View.GONE);
    this.parent.activity.titleView.setText(ResourceUtil.getStringId(this.parent.activity.mContext, "qb_tenpay_qrcode"));
    this.parent.activity.addTraceData("show");
  }
}
