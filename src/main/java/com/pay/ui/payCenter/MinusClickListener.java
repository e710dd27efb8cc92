/*
 * Lowers the count by one on each click, after logging the click. An empty field does nothing
 * beyond the log, and a value of 1 or less only disables minus, so clicks here never take the
 * count below 1.
 */
package com.pay.ui.payCenter;

import android.view.View;

import com.pay.tool.APDataReportManager;
import com.pay.tool.APTypeChange;

final class MinusClickListener
  implements View.OnClickListener
{
  private APBuyInputNumActivity activity;
  
  MinusClickListener(APBuyInputNumActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    APDataReportManager.getInstance().insertData("sdk.goods.del", this.activity.saveType);
    String numText = this.activity.numEdit.getText().toString().trim();
    if ((numText != null) && (numText.length() > 0))
    {
      this.activity.addButton.setEnabled(true);
      int num = APTypeChange.StringToInt(numText);
      if (num > 1)
      {
        this.activity.decButton.setEnabled(true);
        num--;
        // setText runs the text watcher, which checks both buttons again against minNum and
        // maxNum.
        this.activity.numEdit.setText(String.valueOf(num));
        this.activity.numEdit.setSelection(this.activity.numEdit.getText().toString().length());
      }
      else
      {
        this.activity.decButton.setEnabled(false);
      }
    }
  }
}
