/*
 * Keeps APBuyInputNumActivity's delete, pay, plus and minus buttons and its bonus hint in step
 * with the count field's text. onTextChanged strips a leading zero. afterTextChanged then sets the
 * buttons, shows the bonus from the APMpDataInterface map for save type 0, and clamps values above
 * maxNum. Each setText made here re-enters the watcher, so a strip or clamp causes a second pass
 * over the new text.
 */
package com.pay.ui.payCenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.pay.tool.APCommMethod;
import com.pay.tool.APDataInterface;
import com.pay.tool.APMpDataInterface;
import com.pay.tool.APTypeChange;
import com.pay.ui.common.APUICommonMethod;

final class AmountTextWatcher
  implements TextWatcher
{
  private APBuyInputNumActivity activity;
  
  AmountTextWatcher(APBuyInputNumActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void afterTextChanged(Editable editable)
  {
    APBuyInputNumActivity.access$2000(this.activity);
    if (editable.toString().length() > 0)
    {
      // Save type 4 never shows the delete button here, though empty text still hides it.
      if (this.activity.saveType != 4) {
        this.activity.deleteButton.setVisibility(View.VISIBLE);
      }
      if (!TextUtils.isEmpty(editable.toString())) {
        this.activity.payButton.setEnabled(true);
      }
    }
    else
    {
      this.activity.deleteButton.setVisibility(View.GONE);
      this.activity.payButton.setEnabled(false);
    }
    if (editable.toString().equals(""))
    {
      // The hint stays INVISIBLE, keeping its space, when a map exists for save type 0, and is
      // GONE otherwise.
      if ((APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().size() > 0) && (this.activity.saveType == 0)) {
        this.activity.mpInfoView.setVisibility(View.INVISIBLE);
      } else {
        this.activity.mpInfoView.setVisibility(View.GONE);
      }
      this.activity.decButton.setEnabled(false);
    }
    else if (editable.toString().equals("0"))
    {
      // A lone "0" is cleared, which runs this method again with empty text.
      this.activity.numEdit.setText("");
      this.activity.decButton.setEnabled(false);
    }
    else
    {
      if (this.activity.saveType == 0)
      {
        // The result is used as a key into the map, and "0" means no bonus applies; for example, a
        // result of "100" shows the bonus stored under "100".
        String mpAmount = APCommMethod.computerMp(editable.toString());
        if (!mpAmount.equals("0"))
        {
          this.activity.mpInfoView.setVisibility(View.VISIBLE);
          String bonus = (String)APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().get(mpAmount);
          this.activity.mpInfoView.setText(String.valueOf(APCommMethod.getStringId(this.activity, "boss_unipay_mantext")) + mpAmount + APCommMethod.getStringId(this.activity, "boss_unipay_buytext") + bonus + APDataInterface.singleton().getUnit());
        }
        else if ((APMpDataInterface.getIntanceMpDataInterface().getMpInfoMap().size() > 0) && (this.activity.saveType == 0))
        {
          this.activity.mpInfoView.setVisibility(View.INVISIBLE);
        }
        else
        {
          this.activity.mpInfoView.setVisibility(View.GONE);
        }
      }
      int number = APTypeChange.StringToInt(editable.toString().trim());
      // For example, with maxNum 50, typing 60 resets the text to "50", moves the cursor to its
      // end and shows the limit toast, while exactly 50 only disables plus.
      if (number > this.activity.maxNum)
      {
        // clamp the input to the maximum and tell the user
        this.activity.addButton.setEnabled(false);
        this.activity.numEdit.setText(String.valueOf(this.activity.maxNum));
        this.activity.numEdit.setSelection(String.valueOf(this.activity.maxNum).toString().length());
        APUICommonMethod.showToastAlert(this.activity, String.valueOf(APCommMethod.getStringId(this.activity, "boss_unipay_numlimt")) + this.activity.maxNum, null, true);
      }
      else if (number == this.activity.maxNum)
      {
        this.activity.addButton.setEnabled(false);
        this.activity.numEdit.setSelection(this.activity.numEdit.getText().toString().length());
      }
      else
      {
        this.activity.addButton.setEnabled(true);
      }
      // For example, with minNum 1 the text "1" disables minus.
      if (number <= this.activity.minNum) {
        this.activity.decButton.setEnabled(false);
      } else {
        this.activity.decButton.setEnabled(true);
      }
    }
  }
  
  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    if ((start == 0) && (before == 1) && (count == 0)) {
      APBuyInputNumActivity.access$2000(this.activity);
    }
    String numText = this.activity.numEdit.getText().toString().trim();
    // Only text of two or more characters is checked; "05" becomes "5" with the cursor at its end,
    // and a lone "0" is left for afterTextChanged to clear.
    switch (numText.length())
    {
    case 0: 
    case 1: 
      break;
    default: 
      // strip a leading zero
      if (numText.substring(0, 1).equals("0"))
      {
        String rest = numText.substring(1);
        this.activity.numEdit.setText(rest);
        if (rest.length() > 0) {
          this.activity.numEdit.setSelection(rest.length());
        }
      }
      break;
    }
  }
}
