/*
 * Text watcher that acts when the text reaches exactly three characters. It shows the holder info
 * layout, adding a trace entry only on the first showing, and hides the next view. It then focuses
 * the first visible, enabled, empty field among password, ID number and CVN, or else an empty
 * phone field. Unlike the five-character watcher, it does not check the name field or clear any
 * error.
 */
package com.gardatec.android.qqplugin.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CheckBankActivity$12
  implements TextWatcher
{
  final CheckBankActivity activity;

  CheckBankActivity$12(CheckBankActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s)
  {
    if (s.length() == 3)
    {
      if (this.activity.holderInfoLayout.getVisibility() != View.VISIBLE)
      {
        this.activity.holderInfoLayout.setVisibility(View.VISIBLE);
        if (this.activity.mIsMidas)
          this.activity.addTraceData("name");
        else
          this.activity.addTraceData("holderinfo");
      }
      this.activity.mBinNextView.setVisibility(View.GONE);
      if ((this.activity.passwordInput.getVisibility() == View.VISIBLE) && (this.activity.passwordInput.isEnabled()) && (this.activity.passwordInput.getText().toString().length() == 0))
      {
        this.activity.passwordInput.requestFocus();
        // The password task runs after 100 ms here, while the CVN task below waits 200 ms.
        this.activity.mHandler.postDelayed(new CheckBankActivity$12$1(this), 100L);
      }
      else if ((this.activity.idNumberInput.getVisibility() == View.VISIBLE) && (this.activity.idNumberInput.isEnabled()) && (this.activity.idNumberInput.getText().toString().length() == 0))
      {
        this.activity.idNumberInput.requestFocus();
      }
      else if ((this.activity.cvnInput.getVisibility() == View.VISIBLE) && (this.activity.cvnInput.isEnabled()) && (this.activity.cvnInput.getText().toString().length() == 0))
      {
        this.activity.cvnInput.requestFocus();
        this.activity.mHandler.postDelayed(new CheckBankActivity$12$2(this), 200L);
      }
      else if (this.activity.phoneInput.getText().toString().length() == 0)
      {
        this.activity.phoneInput.requestFocus();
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
