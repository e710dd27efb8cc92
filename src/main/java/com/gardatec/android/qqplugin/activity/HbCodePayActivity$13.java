/*
 * Handles a tap on the activity's action sheet. It closes the sheet, maps the tapped position to
 * an entry, and either opens the help page in the browser or records a "stop" trace. For the stop
 * entry it shows a confirmation dialog whose two buttons are handled by two further listeners.
 */
package com.gardatec.android.qqplugin.activity;

import android.view.View;

import com.gardatec.android.qqplugin.control.ActionSheet;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

class HbCodePayActivity$13
  implements ActionSheet.OnButtonClickListener
{
  final HbCodePayActivity activity;

  HbCodePayActivity$13(HbCodePayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void OnClick(View view, int which)
  {
    // The sheet is dismissed before any branch, so it is gone even when the tap maps to nothing.
    this.activity.actionSheet.dismiss();
    int index = which;
    // the "stop" entry only applies while the pay code is shown
    if ((this.activity.mainLayout.getVisibility() != View.VISIBLE) && (which == 1))
      index = which + 1;
    switch (index)
    {
    default:
      return;
    case 0:
      this.activity.addTraceData("help");
      StringBuffer helpUrl = new StringBuffer("https://pay.example/account/qrcodepay/instruction.shtml");
      this.activity.startQQBrowser(helpUrl.toString());
      return;
    // Case 1 has no body and leaves the switch, so control reaches the stop handling after it.
    case 1:
    }
    this.activity.addTraceData("stop");
    CustomDialogUtil.createDialog(this.activity.mContext, 230, null, "确定暂停使用付款码？", ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_btn_cancel"), ResourceUtil.getStringId(this.activity.mContext, "qb_tenpay_qrcode_close"), new HbCodePayActivity$13$1(this), new HbCodePayActivity$13$2(this)).show();
  }
}
