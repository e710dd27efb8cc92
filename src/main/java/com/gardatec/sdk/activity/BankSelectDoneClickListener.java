/*
 * Click handler that chooses the first bank. It puts the bank JSON under "bank" and calls
 * onBankSelected with the bank's "code" in plugin mode, or "get" otherwise. It then sets result
 * code 1 and finishes.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.view.View;

final class BankSelectDoneClickListener
  implements View.OnClickListener
{
  final TenpayPluginSelectBankTypeActivity activity;

  BankSelectDoneClickListener(TenpayPluginSelectBankTypeActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    Intent intent = new Intent();
    intent.putExtra("bank", this.activity.bankInfo.firstBank.toString());
    if (this.activity.isPluginMode)
      this.activity.onBankSelected(this.activity.bankInfo.firstBank.optString("code"));
    else
      this.activity.onBankSelected("get");
    // The result is set before finish so that the caller receives it.
    this.activity.setResult(1, intent);
    this.activity.finish();
  }
}
