/*
 * Click handler that chooses the second bank. It stores the bank's JSON under "bank", reports its
 * "code" in plugin mode or "get" otherwise, sets result code 1 and finishes.
 */
package com.gardatec.sdk.activity;

import android.content.Intent;
import android.view.View;

final class BankSelectNullSafeClickListener
  implements View.OnClickListener
{
  final TenpayPluginSelectBankTypeActivity activity;

  BankSelectNullSafeClickListener(TenpayPluginSelectBankTypeActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    // When either bankInfo or secondBank is null the click does nothing, and the screen stays
    // open.
    if ((this.activity.bankInfo != null) && (this.activity.bankInfo.secondBank != null))
    {
      Intent intent = new Intent();
      intent.putExtra("bank", this.activity.bankInfo.secondBank.toString());
      if (this.activity.isPluginMode)
        this.activity.onBankSelected(this.activity.bankInfo.secondBank.optString("code"));
      else
        this.activity.onBankSelected("get");
      this.activity.setResult(1, intent);
      this.activity.finish();
    }
  }
}
