/*
 * Handles the confirm click. It logs the trimmed amount with a "b" prefix for save type 0 and a
 * "c" prefix otherwise, each under its own event name. It then calls dopay only when checkInput
 * passes.
 */
package com.pay.ui.payCenter;

import android.view.View;
import android.widget.EditText;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataReportManager;

final class SureClickListener
  implements View.OnClickListener
{
  private APBuyInputNumActivity activity;
  
  SureClickListener(APBuyInputNumActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    String amountText = APBuyInputNumActivity.getAmountInput(this.activity).getText().toString().trim();
    if (this.activity.saveType == 0) {
      APDataReportManager.getInstance().insertData("sdk.gameinput.sure", this.activity.saveType, null, "b" + amountText, null);
    } else {
      APDataReportManager.getInstance().insertData("sdk.goods.sure", this.activity.saveType, null, "c" + amountText, null);
    }
    if (this.activity.checkInput()) {
      this.activity.dopay();
    }
  }
}
