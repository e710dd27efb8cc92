/*
 * Watches the password field and drives two controls on the owning APSmmActivity. The clear button
 * shows whenever the field holds any text and hides once it is empty. The submit button is enabled
 * only when six or more characters are present.
 */
package com.pay.ui.qdsafe;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class PasswordTextWatcher implements TextWatcher
{
  private APSmmActivity activity;

  PasswordTextWatcher(APSmmActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    // For example, 5 characters show the clear button but keep submit disabled, and a sixth
    // character enables it.
    if (editable.length() != 0)
    {
      this.activity.clearButton.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(editable.toString()))
      {
        // 至少输入6位才能提交
        if (editable.length() >= 6)
          this.activity.submitButton.setEnabled(true);
        else
          this.activity.submitButton.setEnabled(false);
      }
      return;
    }
    // An emptied field, such as after clearing, resets both controls.
    this.activity.clearButton.setVisibility(View.GONE);
    this.activity.submitButton.setEnabled(false);
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
  }
}
