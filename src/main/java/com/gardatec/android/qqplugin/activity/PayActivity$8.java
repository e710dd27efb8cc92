/*
 * Click handler that shows a help dialog with the mobile-number help text and an OK label. It then
 * reports the smallpay.sms.why action.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;

class PayActivity$8
  implements View.OnClickListener
{
  final PayActivity activity;

  PayActivity$8(PayActivity activity)
  {
    this.activity = activity;
  }
  
  public void onClick(View view)
  {
    CustomDialogUtil.createDialog(this.activity.mContext, 230, null, this.activity.getString(R.string.qb_tenpay_ctpay_mobilenum_help), R.string.qb_tenpay_dialog_ok, 0, null, new PayActivity$8$1(this)).show();
    // Reported only after show() has been called on the dialog.
    PayActivity.reportAction(this.activity, "smallpay.sms.why");
  }
}
