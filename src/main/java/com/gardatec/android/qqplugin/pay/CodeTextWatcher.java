/*
 * Keeps a BindBaseActivity's submit button in step with its code field. After each edit, a trimmed
 * code of six or more characters enables the button and makes it clickable, and anything shorter
 * disables it. A tracking call fires only when the enabled state flips.
 */
package com.gardatec.android.qqplugin.pay;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class CodeTextWatcher
  implements TextWatcher
{
  private BindBaseActivity activity;

  CodeTextWatcher(BindBaseActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable)
  {
    // Only relevant while the code input is shown.
    if (this.activity.codeLayout.getVisibility() == View.VISIBLE)
    {
      // Reads codeEdit directly, not the edited text passed in. Example: "  12345 " trims to 5
      // characters and disables the button, while "123456" enables it.
      if (this.activity.codeEdit.getText().toString().trim().length() > 5)
      {
        // The current state is checked before it changes, so trackButtonState reports transitions
        // rather than every keystroke.
        if (!this.activity.submitButton.isEnabled())
          this.activity.trackButtonState("enable");
        this.activity.submitButton.setClickable(true);
        this.activity.submitButton.setEnabled(true);
      }
      else
      {
        if (this.activity.submitButton.isEnabled())
          this.activity.trackButtonState("disable");
        this.activity.submitButton.setClickable(false);
        this.activity.submitButton.setEnabled(false);
      }
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence sequence, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence sequence, int start, int before, int count)
  {
  }
}
