package com.gardatec.sdk.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gardatec.sdk.view.ClearableEditText;

final class WithdrawFocusListener
  implements View.OnFocusChangeListener
{
  final WithdrawActivity activity;

  WithdrawFocusListener(WithdrawActivity paramWithdrawActivity)
  {
    this.activity = paramWithdrawActivity;
  }

  /**
   * Hides the system soft keyboard, then shows the custom one 200 ms later.
   */
  public void onFocusChange(View paramView, boolean paramBoolean)
  {
    if (paramBoolean)
    {
      if ((paramView instanceof ClearableEditText))
        ((ClearableEditText)paramView).updateClearIcon();
      InputMethodManager localInputMethodManager = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (localInputMethodManager != null)
        localInputMethodManager.hideSoftInputFromWindow(paramView.getWindowToken(), 0);
      paramView.postDelayed(new WithdrawFocusDelayTask(this, paramView), 200L);
    }
    else
    {
      if ((paramView instanceof ClearableEditText))
        ((ClearableEditText)paramView).hideClearIcon();
      // The custom keyboard is hidden only if amountEdit has also lost focus.
      if (!this.activity.amountEdit.isFocused())
        this.activity.keyboardView.setVisibility(View.GONE);
    }
  }
}
