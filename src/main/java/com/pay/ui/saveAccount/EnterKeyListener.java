/*
 * Handles editor actions on the amount field, acting only on Enter while the custom keyboard is
 * visible. It reads the typed amount into the activity, stores it and the save type in
 * APDataInterface, and reports the confirm event. It then pays or shows a toast asking for an
 * amount. Every path returns true, so the action is always consumed.
 */
package com.pay.ui.saveAccount;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APUICommonMethod;

final class EnterKeyListener
  implements TextView.OnEditorActionListener
{
  private APSaveAccountActivity activity;

  EnterKeyListener(APSaveAccountActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event)
  {
    try
    {
      // The KeyEvent is null for some IME actions; getKeyCode then throws, and the catch still
      // returns true.
      if ((event.getKeyCode() == KeyEvent.KEYCODE_ENTER) && (this.activity.keyboard != null) && (this.activity.keyboard.getVisibility() == View.VISIBLE))
      {
        // Storing and reporting happen before validation, so an empty or zero entry is still
        // recorded.
        this.activity.inputNumber = this.activity.numEdit.getEditText().getText().toString();
        APDataInterface.singleton().setSaveNumber(this.activity.inputNumber);
        APDataInterface.singleton().setSaveType(this.activity.accountSaveType);
        APDataReportManager.getInstance().insertData("sdk.accountinput.sure", this.activity.saveType, null, this.activity.reportPrefix + this.activity.inputNumber, null);
        // Only exact matches are refused, so "00" or "05" still reach dopay.
        if ((!TextUtils.isEmpty(this.activity.inputNumber)) && (!"0".equals(this.activity.inputNumber)))
        {
          this.activity.dopay();
          return true;
        }
        APUICommonMethod.showToastAlert(this.activity, "请输入充值数量", null, true);
        return true;
      }
    }
    catch (Exception e)
    {
    }
    return true;
  }
}
