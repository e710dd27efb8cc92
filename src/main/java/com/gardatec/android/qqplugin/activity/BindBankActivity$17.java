/*
 * Click handler that records a "phone" trace and, when a bank has been matched, shows a one-button
 * dialog whose text fills the qb_tenpay_phone_alert format with the bank's tel_number, aligned
 * left.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.Gravity;
import android.view.View;

import com.gardatec.android.qqplugin.util.DialogHelper;
import com.gardatec.android.qqplugin.util.ResourceUtil;

class BindBankActivity$17
  implements View.OnClickListener
{
  final BindBankActivity activity;

  BindBankActivity$17(BindBankActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View view)
  {
    this.activity.addTraceData("phone");
    // With no matched bank, the click only records the trace.
    if (this.activity.mBinBank != null)
    {
      String message = String.format(ResourceUtil.getString(this.activity, "qb_tenpay_phone_alert"), new Object[] { this.activity.mBinBank.optString("tel_number") });
      DialogHelper.createDialog(this.activity.mContext, 230, null, message, ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_cannt_reset_know"), 0, null, new BindBankActivity$17$1(this)).setMessageGravity(Gravity.LEFT).show();
    }
  }
}
