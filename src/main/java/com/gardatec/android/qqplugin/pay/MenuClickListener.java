/*
 * Handles the more-menu action sheet of the QR code pay screen. The raw button index is first
 * mapped to a fixed action number, because some entries can be absent from the sheet. One of four
 * actions then runs: restart with view_state 1, open the instruction page, open wear-pay settings,
 * or ask for confirmation to stop the pay code, where StopConfirmListener does the stopping.
 */
package com.gardatec.android.qqplugin.pay;

import android.content.Intent;
import android.view.View;

import com.dorrario.qqproxy.ASProxy;
import com.dorrario.qqproxy.QUIProxy;
import com.tencent.mobileqq.R;
import com.gardatec.android.qqplugin.util.ApiConstants;

final class MenuClickListener
  implements ASProxy.OnASBtnClickListener
{
  MenuClickListener(QrCodePayActivity activity)
  {
    this.activity = activity;
  }

  public final void OnClick(View v, int which)
  {
    this.activity.actionSheet.dismiss();
    // Hidden menu entries shift the following indexes by one
    if ((this.activity.qrcodeLayout.getVisibility() != View.VISIBLE) && (which == 2))
    {
    	which++;
    }
    // Example: with the QR layout hidden and wear pay not authorized, index 2 becomes 3 at the
    // first check and stays 3 here, so it reaches the stop action. Only an index of exactly 2 is
    // ever moved.
    boolean wearpay = this.activity.isWearPayAuthorized();
    if ((!wearpay) && (which == 2))
    {
    	which++;
    }
    switch (which)
    {
    case 0:
      Intent intent = new Intent(this.activity, com.gardatec.android.qqplugin.pay.QrCodePayActivity.class);
      intent.putExtra("view_state", 1);
      this.activity.startActivity(intent);
      this.activity.finish();
      break;
    case 1:
      this.activity.reportAction("barg");
      StringBuffer url = new StringBuffer(ApiConstants.payInstructionUrl);
      this.activity.openWebPage(url.toString());
      break;
    case 2:
      intent = new Intent(this.activity.context, WearPaySettingActivity.class);
      this.activity.startActivity(intent);
      break;
    case 3:
      this.activity.reportAction("stop");
      // Of the two listeners, only StopConfirmListener acts; StopDialogCancelListener has an empty
      // body.
      QUIProxy.createCustomDialog(this.activity.context, 230, null, "确定暂停使用付款码？", this.activity.getString(R.string.qb_tenpay_btn_cancel), this.activity.getString(R.string.qb_tenpay_qrcode_close), new StopConfirmListener(this), new StopDialogCancelListener());
    }
  }
  /**
   * Package-visible so StopConfirmListener can report and stop through the same activity.
   */
  final QrCodePayActivity activity;
}
