/*
 * Click handler that chooses the first bank. It stores the bank's JSON under "bank" in the result
 * intent. It passes the bank's "code" to onBankSelected in plugin mode, or "get" otherwise. It
 * then returns result code 1 and finishes.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.view.View;

final class BankSelectConfirmClickListener
  implements View.OnClickListener
{
  final TenpayPluginSelectBankTypeActivity activity;

  BankSelectConfirmClickListener(TenpayPluginSelectBankTypeActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent();
    // Neither bankInfo nor firstBank is null-checked here.
    intent.putExtra("bank", this.activity.bankInfo.firstBank.toString());
    if (this.activity.isPluginMode)
      this.activity.onBankSelected(this.activity.bankInfo.firstBank.optString("code"));
    else
      this.activity.onBankSelected("get");
    this.activity.setResult(1, intent);
    this.activity.finish();
  }
}
