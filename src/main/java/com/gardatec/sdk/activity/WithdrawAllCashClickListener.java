/*
 * Fills the amount field with the whole available sum: maxCardAmount when a card is bound, or
 * balance otherwise. It moves the cursor to the end and reports an "allcash" stat event for the
 * matching page variant.
 */
package com.gardatec.sdk.activity;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;

import com.gardatec.sdk.util.DisplayUtil;
import com.gardatec.sdk.util.StatReporter;

final class WithdrawAllCashClickListener
  implements View.OnClickListener
{
  final WithdrawActivity activity;

  WithdrawAllCashClickListener(WithdrawActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View view)
  {
    if (this.activity.hasBindCard)
    {
      // settingAllCash is true only while setText runs, so a TextWatcher fired synchronously by
      // that call can tell that the text came from this button.
      this.activity.settingAllCash = true;
      this.activity.amountEdit.setText(DisplayUtil.formatAmount(String.valueOf(this.activity.maxCardAmount)));
      this.activity.settingAllCash = false;
    }
    else
    {
      this.activity.amountEdit.setText(DisplayUtil.formatAmount(String.valueOf(this.activity.balance)));
    }
    CharSequence text = this.activity.amountEdit.getText();
    // Places the cursor after the last character; for example, for "100.00" the selection becomes
    // 6.
    if ((text instanceof Spannable))
      Selection.setSelection((Spannable)text, text.length());
    if (this.activity.hasBindCard)
      StatReporter.report(this.activity.statSource, this.activity.uin, this.activity.reportPageId, "cash.index.allcash", "", "", 2, "");
    else
      StatReporter.report(this.activity.statSource, this.activity.uin, this.activity.reportPageId, "cash.nocardindex.allcash", "", "", 2, "");
  }
}
