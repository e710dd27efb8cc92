/*
 * Raises the count by one and treats an empty field as 0, so the first click gives 1. The new
 * value is written only when access$2400 returns true for it; otherwise plus is disabled and the
 * text stays the same. The cursor moves to the end either way.
 */
package com.pay.ui.payCenter;

import android.view.View;

import com.pay.tool.APDataReportManager;
import com.pay.tool.APTypeChange;

final class PlusClickListener
  implements View.OnClickListener
{
  private APBuyInputNumActivity activity;
  
  PlusClickListener(APBuyInputNumActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    APDataReportManager.getInstance().insertData("sdk.goods.add", this.activity.saveType);
    String numText = this.activity.numEdit.getText().toString().trim();
    int num;
    if ((numText != null) && (numText.length() > 0)) {
      num = APTypeChange.StringToInt(numText);
    } else {
      num = 0;
    }
    this.activity.decButton.setEnabled(true);
    num++;
    if (APBuyInputNumActivity.access$2400(this.activity, num)) {
      this.activity.numEdit.setText(String.valueOf(num));
    } else {
      this.activity.addButton.setEnabled(false);
    }
    this.activity.numEdit.setSelection(this.activity.numEdit.getText().toString().length());
  }
}
