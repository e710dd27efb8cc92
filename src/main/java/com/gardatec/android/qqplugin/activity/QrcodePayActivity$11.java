/*
 * Handles taps on the pay-code screen's action sheet. It closes the sheet, then turns the tapped
 * index into an action: 0 opens a help page in the browser, 1 opens the wear-pay settings screen,
 * and 2 asks the user to confirm stopping the pay code. Index 1 is redirected to 2 when the main
 * pay-code layout is hidden or the account lacks wear-pay authorization. For example, tapping 1
 * with the layout visible but no authorization leads to the stop dialog.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Intent;
import android.view.View;

import com.gardatec.android.qqplugin.control.ActionSheet;
import com.gardatec.android.qqplugin.util.CustomDialogUtil;
import com.gardatec.android.qqplugin.util.ResourceUtil;

class QrcodePayActivity$11
  implements ActionSheet.OnButtonClickListener
{
  final QrcodePayActivity activity;

  QrcodePayActivity$11(QrcodePayActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void OnClick(View paramView, int paramInt)
  {
    // The sheet is closed before any dialog or new activity is shown, so it never stays open
    // behind them.
    this.activity.actionSheet.dismiss();
    // Index 1 is only the wear-pay entry when it is offered; otherwise it maps to "stop"
    int i = paramInt;
    // When the main pay-code layout is hidden, the wear entry is
    // treated as "stop".
    if ((this.activity.qrcodeMainLayout.getVisibility() != View.VISIBLE) && (i == 1))
      i = 2;
    paramInt = i;
    // This is a second, independent remap: even with the layout visible, index 1 becomes "stop"
    // unless wear-pay authorization is present.
    if ((!this.activity.hasWearPayAuth()) && (i == 1))
      paramInt = 2;
    switch (paramInt)
    {
    // Any index other than 0, 1 or 2 does nothing.
    default:
      return;
    case 2:
      this.activity.addTraceData("stop");
      // The stop request is traced before the dialog appears. The dialog's two button listeners
      // are separate nested classes that hold this listener.
      CustomDialogUtil.create(this.activity.mContext, 230, null, "确定暂停使用付款码？", ResourceUtil.getString(this.activity.mContext, "qb_tenpay_btn_cancel"), ResourceUtil.getString(this.activity.mContext, "qb_tenpay_qrcode_close"), new QrcodePayActivity$11$1(this), new QrcodePayActivity$11$2(this)).show();
      return;
    case 1:
      Intent localIntent = new Intent(this.activity.mContext, WearPaySettingActivity.class);
      this.activity.startActivity(localIntent);
      return;
    // Case 0 falls out of the switch into the help code below it.
    case 0:
    }
    this.activity.addTraceData("help");
    StringBuffer localStringBuffer = new StringBuffer("https://pay.example/account/qrcodepay/instruction.shtml");
    this.activity.startQQBrowser(localStringBuffer.toString());
  }
}
