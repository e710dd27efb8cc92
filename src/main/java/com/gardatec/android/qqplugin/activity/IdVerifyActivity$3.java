/*
 * Focus listener for the activity's input fields that swaps the system soft keyboard for the
 * activity's own keyboardView. Gaining focus notifies a ClearableEditText, hides the system
 * keyboard at once and posts IdVerifyActivity$3$1 to show the custom one; losing focus notifies it
 * again and hides the custom keyboard at once.
 */
package com.gardatec.android.qqplugin.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.gardatec.android.qqplugin.control.ClearableEditText;

class IdVerifyActivity$3
        implements View.OnFocusChangeListener
{
    final IdVerifyActivity activity;

    IdVerifyActivity$3(IdVerifyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            if ((v instanceof ClearableEditText)) {
                ((ClearableEditText)v).onFocusGained();
            }
            // Hide the system keyboard and show the custom one instead
            ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
            // The custom keyboard appears only after this 100 ms delay, so the system keyboard's
            // hide request is made first.
            v.postDelayed(new IdVerifyActivity$3$1(this, v), 100L);
        } else {
            if ((v instanceof ClearableEditText)) {
                ((ClearableEditText)v).onLoseFocus();
            }
            // On losing focus the custom keyboard is hidden.
            activity.keyboardView.setVisibility(View.GONE);
        }
    }
}
