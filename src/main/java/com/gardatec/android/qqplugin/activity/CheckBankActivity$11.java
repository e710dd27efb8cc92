/*
 * Text watcher that acts when the text reaches exactly five characters: it clears the card tail
 * error, then moves focus to the first field still needing input. A visible, empty name field wins
 * and ends the pass. Otherwise the holder info layout is shown and the next field is picked in
 * order: password, ID number, CVN, phone. A focused password or CVN field also gets a task posted
 * on mHandler 200 ms later, which hands it to access$1200.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CheckBankActivity$11
  implements TextWatcher
{
  final CheckBankActivity activity;

  CheckBankActivity$11(CheckBankActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    // Only a length of exactly five triggers, so a sixth character does nothing; deleting to four
    // and retyping to five runs the chain again.
    if (s.length() == 5)
    {
      this.activity.cardTailInput.clearError();
      if ((this.activity.nameInput.getVisibility() == View.VISIBLE) && (this.activity.nameInput.getText().toString().length() == 0))
      {
        this.activity.nameInput.requestFocus();
      }
      else
      {
        // Trace data is added only when the layout goes from hidden to visible, so later passes at
        // length five do not record it again.
        if (this.activity.holderInfoLayout.getVisibility() != View.VISIBLE)
        {
          this.activity.holderInfoLayout.setVisibility(View.VISIBLE);
          if (this.activity.mIsMidas)
            this.activity.addTraceData("name");
          else
            this.activity.addTraceData("holderinfo");
        }
        this.activity.mBinNextView.setVisibility(View.GONE);
        // Password, ID number and CVN each need to be visible, enabled and empty; the first match
        // wins, and phone is checked only for emptiness.
        if ((this.activity.passwordInput.getVisibility() == View.VISIBLE) && (this.activity.passwordInput.isEnabled()) && (this.activity.passwordInput.getText().toString().length() == 0))
        {
          this.activity.passwordInput.requestFocus();
          this.activity.mHandler.postDelayed(new CheckBankActivity$11$1(this), 200L);
        }
        else if ((this.activity.idNumberInput.getVisibility() == View.VISIBLE) && (this.activity.idNumberInput.isEnabled()) && (this.activity.idNumberInput.getText().toString().length() == 0))
        {
          this.activity.idNumberInput.requestFocus();
        }
        else if ((this.activity.cvnInput.getVisibility() == View.VISIBLE) && (this.activity.cvnInput.isEnabled()) && (this.activity.cvnInput.getText().toString().length() == 0))
        {
          this.activity.cvnInput.requestFocus();
          this.activity.mHandler.postDelayed(new CheckBankActivity$11$2(this), 200L);
        }
        else if (this.activity.phoneInput.getText().toString().length() == 0)
        {
          this.activity.phoneInput.requestFocus();
        }
      }
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
