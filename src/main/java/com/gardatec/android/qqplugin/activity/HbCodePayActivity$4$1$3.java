/*
 * Cancel button of the certificate-update dialog. It blanks the stored certificate id just as the
 * reopen button does, then reports -1 through sendCallback and closes the activity.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class HbCodePayActivity$4$1$3
  implements DialogInterface.OnClickListener
{
  final HbCodePayActivity$4$1 runner;

  HbCodePayActivity$4$1$3(HbCodePayActivity$4$1 runner)
  {
    this.runner = runner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    SharedPreferences.Editor editor = this.runner.receiver.activity.mContext.getSharedPreferences("qb_tenpay_pay_" + this.runner.receiver.activity.mUin, Context.MODE_PRIVATE).edit();
    editor.putString("qrcode_pay_cid", "");
    editor.commit();
    // sendCallback is called before finish(), while the activity is still running.
    this.runner.receiver.activity.sendCallback(-1, null);
    this.runner.receiver.activity.finish();
  }
}
