/*
 * Runs the same flow as the Enter key handler but from the submit button, with no keyboard
 * visibility check. The field's text becomes activity.inputNumber and is saved and reported before
 * it is validated.
 */
package com.pay.ui.saveAccount;

import android.text.TextUtils;
import android.view.View;

import com.pay.tool.APDataInterface;
import com.pay.tool.APDataReportManager;
import com.pay.ui.common.APUICommonMethod;

final class SubmitClickListener
  implements View.OnClickListener
{
  private APSaveAccountActivity activity;

  SubmitClickListener(APSaveAccountActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    this.activity.inputNumber = this.activity.numEdit.getEditText().getText().toString();
    APDataInterface.singleton().setSaveNumber(this.activity.inputNumber);
    APDataInterface.singleton().setSaveType(this.activity.accountSaveType);
    APDataReportManager.getInstance().insertData("sdk.accountinput.sure", this.activity.saveType, null, this.activity.reportPrefix + this.activity.inputNumber, null);
    // Only empty text and exactly "0" are refused; in that case a toast asks for an amount and
    // dopay is not called.
    if ((!TextUtils.isEmpty(this.activity.inputNumber)) && (!"0".equals(this.activity.inputNumber)))
    {
      this.activity.dopay();
      return;
    }
    APUICommonMethod.showToastAlert(this.activity, "请输入充值数量", null, true);
  }
}
