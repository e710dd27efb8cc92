/*
 * Swaps the system soft keyboard for the custom keyboard on withdraw fields. It also shows or
 * hides a ClearableEditText's clear icon with focus.
 */
package com.gardatec.sdk.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gardatec.sdk.view.ClearableEditText;

final class WithdrawFocusListener
  implements View.OnFocusChangeListener
{
  final WithdrawActivity activity;

  WithdrawFocusListener(WithdrawActivity activity)
  {
    this.activity = activity;
  }

  public void onFocusChange(View view, boolean hasFocus)
  {
    if (hasFocus)
    {
      if ((view instanceof ClearableEditText))
        ((ClearableEditText)view).updateClearIcon();
      InputMethodManager imm = (InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      // Hiding the system keyboard first stops it from appearing alongside the custom one.
      if (imm != null)
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
      // The custom keyboard is shown 200 ms later by WithdrawFocusDelayTask, bound to this view.
      view.postDelayed(new WithdrawFocusDelayTask(this, view), 200L);
    }
    else
    {
      if ((view instanceof ClearableEditText))
        ((ClearableEditText)view).hideClearIcon();
      // The keyboard stays visible while amountEdit still holds focus, so losing focus on another
      // field does not hide it from the amount field.
      if (!this.activity.amountEdit.isFocused())
        this.activity.keyboardView.setVisibility(View.GONE);
    }
  }
}
