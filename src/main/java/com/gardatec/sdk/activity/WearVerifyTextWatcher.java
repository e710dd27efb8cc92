package com.gardatec.sdk.activity;

import android.text.Editable;
import android.text.TextWatcher;

import android.view.View;
import com.gardatec.android.qqplugin.activity.WearVerifyActivity;

public final class WearVerifyTextWatcher
  implements TextWatcher
{
  final WearVerifyActivity activity;

  public WearVerifyTextWatcher(WearVerifyActivity paramWearVerifyActivity)
  {
    this.activity = paramWearVerifyActivity;
  }

  /**
   * setEnabled follows the six-character threshold on every edit. setClickable changes only on the
   * transitions guarded below.
   */
  public void afterTextChanged(Editable paramEditable)
  {
    if (this.activity.pwdEditText.getText().toString().trim().length() > 5)
    {
      if (!this.activity.confirmButton.isEnabled())
        this.activity.confirmButton.setClickable(true);
      this.activity.confirmButton.setEnabled(true);
    }
    else
    {
      // Clickable is cleared only while the password layout is visible.
      if ((this.activity.confirmButton.isEnabled()) && (this.activity.pwdLayout.getVisibility() == View.VISIBLE))
        this.activity.confirmButton.setClickable(false);
      this.activity.confirmButton.setEnabled(false);
    }
  }

  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
