/*
 * Reopen button of the certificate-update dialog. It blanks the stored certificate id and returns
 * the screen to the guide layout, with the pay-code title restored.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import android.view.View;
import com.gardatec.android.qqplugin.util.ResIds;
import com.gardatec.android.qqplugin.util.ResUtil;

class HbCodePayActivity$4$1$2
  implements DialogInterface.OnClickListener
{
  final HbCodePayActivity$4$1 runner;

  HbCodePayActivity$4$1$2(HbCodePayActivity$4$1 runner)
  {
    this.runner = runner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // Uses the same per-uin preference file that case 3 of $15 writes, so the blank id is seen by
    // anything reading qrcode_pay_cid from it.
    SharedPreferences.Editor editor = this.runner.receiver.activity.mContext.getSharedPreferences("qb_tenpay_pay_" + this.runner.receiver.activity.mUin, Context.MODE_PRIVATE).edit();
    // The key is stored as an empty string rather than removed; commit() writes it synchronously
    // before the layouts change.
    editor.putString("qrcode_pay_cid", "");
    editor.commit();
    // Only the guide stays visible. The pay code, menu, password step, keyboard and both
    // full-screen code layouts are hidden so no old code remains on screen.
    this.runner.receiver.activity.guideLayout.setVisibility(View.VISIBLE);
    this.runner.receiver.activity.payCodeLayout.setVisibility(View.GONE);
    this.runner.receiver.activity.menuButton.setVisibility(View.GONE);
    this.runner.receiver.activity.turnOnPwdLayout.setVisibility(View.GONE);
    this.runner.receiver.activity.keyboardWindow.setVisibility(View.GONE);
    this.runner.receiver.activity.fullScreenBarLayout.setVisibility(View.GONE);
    this.runner.receiver.activity.fullScreenQrLayout.setVisibility(View.GONE);
    this.runner.receiver.activity.titleText.setText(ResUtil.getStringId(this.runner.receiver.activity.mContext, ResIds.payCodeTitle));
    this.runner.receiver.activity.addTraceData("show");
  }
}
