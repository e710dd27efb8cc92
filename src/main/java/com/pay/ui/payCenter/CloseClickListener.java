/*
 * Closes the purchase screen. It hides the keyboard panel if it is showing, logs a close event
 * named by whether the save type is 0, and then calls exitPay.
 */
package com.pay.ui.payCenter;

import android.view.View;

import com.pay.tool.APDataReportManager;

final class CloseClickListener
  implements View.OnClickListener
{
  private APBuyInputNumActivity activity;
  
  CloseClickListener(APBuyInputNumActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    if ((this.activity.keyboardWindow != null) && (this.activity.keyboardWindow.getVisibility() == View.VISIBLE)) {
      this.activity.keyboardWindow.setVisibility(View.GONE);
    }
    if (this.activity.saveType == 0) {
      APDataReportManager.getInstance().insertData("sdk.gameinput.close", this.activity.saveType);
    } else {
      APDataReportManager.getInstance().insertData("sdk.goods.close", this.activity.saveType);
    }
    this.activity.exitPay();
  }
}
