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
    // Reported even when the field is empty.
    APDataReportManager.getInstance().insertData("sdk.goods.del", this.activity.saveType);
    String str3 = this.activity.numEdit.getText().toString().trim();
    if ((str3 != null) && (str3.length() > 0))
    {
      this.activity.addButton.setEnabled(true);
      int k = APTypeChange.StringToInt(str3);
      // Never goes below 1; at 1 minus is only disabled. minNum is not checked here.
      if (k > 1)
      {
        this.activity.decButton.setEnabled(true);
        k--;
        // setText runs the watcher, which recomputes the buttons.
        this.activity.numEdit.setText(String.valueOf(k));
        this.activity.numEdit.setSelection(this.activity.numEdit.getText().toString().length());
      }
      else
      {
        this.activity.decButton.setEnabled(false);
      }
    }
  }
}
