/*
 * Dialog listener used by the pay-code result handler when the server requires the pay code to be
 * reopened. It clears the stored cid in the current user's preferences and returns the screen to
 * its start state, with the start and select layouts shown and every other pay-code panel hidden.
 * It then resets the title and records a "show" trace.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import android.view.View;
import com.gardatec.android.qqplugin.util.ResourceUtil;

class QrcodePayActivity$12$1
  implements DialogInterface.OnClickListener
{
  final QrcodePayActivity$12 outer;

  QrcodePayActivity$12$1(QrcodePayActivity$12 outer)
  {
    this.outer = outer;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // The preferences file name includes mUin, so each account keeps its own cid. Writing an empty
    // string marks that no pay code is open.
    SharedPreferences.Editor localEditor = this.outer.activity.mContext.getSharedPreferences("qb_tenpay_pay_" + this.outer.activity.mUin, Context.MODE_PRIVATE).edit();
    localEditor.putString("qrcode_pay_cid", "");
    // commit() writes synchronously, so the cid is cleared before the views switch back to the
    // start state.
    localEditor.commit();
    // Only the start and select layouts end up visible. The main code, more button, auth, keyboard
    // and the remaining two layouts are hidden.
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
